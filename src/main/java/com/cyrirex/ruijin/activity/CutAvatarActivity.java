/*
 * Lets the user crop an avatar from a fixed file, userPic.jpg, on external storage. If the file
 * exists it is decoded into the CutPicView; if not, the activity finishes. The commit button takes
 * the view's round bitmap, writes it back over the same file as a JPEG at quality 100, and
 * finishes with the PerfectPersonResumeActivity.CUT_AVATAR_FINISH result.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.view.CutPicView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CutAvatarActivity extends Activity {

	private CutPicView cut_pic_view;
	private Button btn_commit;
	/**
	 * The same path is read on start and overwritten on commit, so the cropped result replaces the
	 * source picture in place.
	 */
	private static String path = Environment.getExternalStorageDirectory()
			+ "/userPic.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_avatar);
		
		btn_commit = (Button) findViewById(R.id.btn_commit);
		cut_pic_view = (CutPicView)findViewById(R.id.cut_pic_view);
		
		File file = new File(path);
		if (file.exists()) {
			
			// decodeFile returns null if the file cannot be decoded as an image, and that null is
			// passed straight to the view.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			cut_pic_view.setBitmap(bitmap);
		}else {
			// finish only schedules closing; onCreate continues and still attaches the click
			// listener below.
			finish();
		}
		
		btn_commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The bitmap is taken from the view's current crop at the moment of the click.
				Bitmap avatar = cut_pic_view.toRoundBitmap();
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(path);
					if (avatar.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
						fos.write(0);
						fos.flush();
					}} catch (Exception e) {
						e.printStackTrace();
					}finally{
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						// The result code is set in finally, so it is returned even when writing
						// fails; the caller only learns the result through the file itself.
						setResult(PerfectPersonResumeActivity.CUT_AVATAR_FINISH);
						finish();
					}
			}
		});
	}
}
