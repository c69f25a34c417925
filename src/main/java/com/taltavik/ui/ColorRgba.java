package com.taltavik.ui;

/**Platform independed object for color, similar to java.awt.Color<br>Internally it stores RGBA values as short(less than 16 bits)<br>
 */
public class ColorRgba {
	/**
	 * Components are meant to be 0 to 255, but the constructors do not clamp. The shared constants
	 * below have public fields, so changing one changes it for every user.
	 */
	public short red;
	public short green;
	public short blue;
	public short alpha;

	/**
	 * Defaults to opaque white.
	 */
	public ColorRgba() {
		red = 255;
		green=255;
		blue=255;
		alpha=255;
	}
	public ColorRgba(int red, int green, int blue,int alpha) {
		this.red = (short)red;
		this.green = (short)green;
		this.blue =	(short)blue;
		this.alpha= (short)alpha;
	}
	/** White. */
    public static final ColorRgba WHITE = new ColorRgba(255, 255, 255,255);

    /** Red. */
    public static final ColorRgba RED = new ColorRgba(255, 0, 0,255);
  
    /** Blue. */
    public static final ColorRgba BLUE = new ColorRgba(0, 0, 255,255);
    
    /** Yellow. */
    public static final ColorRgba YELLOW = new ColorRgba(255, 255, 0,255);

    /** Light gray. */
    public static final ColorRgba LIGHT_GRAY = new ColorRgba(211, 211, 211,255);

    /** Maroon. */
    public static final ColorRgba MAROON = new ColorRgba(128, 0, 0,255);

    /** Lime, slightly more green than the typical "Green" spec. */
    public static final ColorRgba GREEN = new ColorRgba(0, 255, 0,255);

  
    /** Black. */
    public static final ColorRgba BLACK = new ColorRgba(0, 0, 0,255);

  
}
