/*
 * Empty Serializable class with no fields or methods, so an instance carries no data.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TXwhShowOrder implements Serializable {
}
