/*
 * Shared constants: twelve boxed button identifiers from 501 to 512, plus size units derived from
 * BASE_UNIT.
 */
package com.taltavik.game;

public class ButtonIds
{
	public static final Integer BUTTON_ID_1 = new Integer(501);
	public static Integer BUTTON_ID_2 = new Integer(502);
	public static Integer BUTTON_ID_3 = new Integer(503);
	public static Integer BUTTON_ID_4 = new Integer(504);
	public static Integer BUTTON_ID_5 = new Integer(505);
	public static Integer BUTTON_ID_6 = new Integer(506);
	public static Integer BUTTON_ID_7 = new Integer(507);
	public static Integer BUTTON_ID_8 = new Integer(508);
	public static Integer BUTTON_ID_9 = new Integer(509);
	public static Integer BUTTON_ID_10 = new Integer(510);
	public static Integer BUTTON_ID_11 = new Integer(511);
	public static Integer BUTTON_ID_12 = new Integer(512);

	static int BASE_UNIT = 5;
	/**
	 * Computed once when the class loads, so DOUBLE_UNIT is 10 and SCALE_UNIT is 5. Later changes
	 * to BASE_UNIT do not update them.
	 */
	static final int DOUBLE_UNIT = 2 * BASE_UNIT;
	static final int SCALE_UNIT = BASE_UNIT * 100 / 100;
}
