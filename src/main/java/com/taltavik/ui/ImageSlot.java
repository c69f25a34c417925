/*
 * Shared holder for one sprite and its offset, reached through the static instance.
 */
package com.taltavik.ui;

import com.taltavik.cache.Sprite2;

class ImageSlot {
	public static ImageSlot instance = new ImageSlot();
    public Sprite2 image;
    public int offsetX, offsetY;
}
