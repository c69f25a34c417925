/*
 * Grows an array by allocating one that is increaseSize longer and copying the old elements to the
 * front. The new trailing slots keep their default of null or zero. Callers must use the returned
 * array in place of the old one.
 */
package com.taltavik.game;

import com.taltavik.cache.SpriteFrame;

public class ArrayUtils{

	static public Object[] resizeObjectArray(Object[] originalArray, int increaseSize){
		Object[] newArray = new Object[originalArray.length + increaseSize];
		System.arraycopy(originalArray, 0, newArray, 0, originalArray.length);
		return newArray;
	}
	
	static public int[][] resizeIntMatrix(int[][] originalArray, int increaseSize){
		// Only the outer dimension is allocated, so old rows are shared by reference and the added
		// rows stay null until assigned.
		int[][] newArray = new int[originalArray.length + increaseSize][];
		System.arraycopy(originalArray, 0, newArray, 0, originalArray.length);
		return newArray;
	}
	
	static public int[] resizeIntArray(int[] originalArray, int increaseSize){
		int[] newArray = new int[originalArray.length + increaseSize];
		System.arraycopy(originalArray, 0, newArray, 0, originalArray.length);
		return newArray;
	}
	
	static public SpriteFrame[][] resizeAnimationMatrix(SpriteFrame[][] originalArray, int increaseSize) {
		SpriteFrame[][] newArray = new SpriteFrame[originalArray.length + increaseSize][];
		System.arraycopy(originalArray, 0, newArray, 0, originalArray.length);
		return newArray;
	}
}
