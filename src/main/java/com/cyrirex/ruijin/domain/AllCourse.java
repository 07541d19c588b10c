package com.cyrirex.ruijin.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel in an Intent or Bundle. CourseClasses is a non-static inner class,
 * so serializing it also serializes its enclosing AllCourse.
 */
public class AllCourse implements Serializable {
	public int cId;
	public int classId;
	public String className;
	public String classPic;
	public List<CourseClasses> courseClasses;
	public class CourseClasses implements Serializable{
		public int cId;//分类id
		public int classId;
		public String className;
		public String name;//分类项名称
		public String pic;//图片路径
		public int isDelete;
	}
	public String httpUrl;
	public int isDelete;
	public String name;
	public String pic;
}
