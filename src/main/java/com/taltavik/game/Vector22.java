/*
 * A mutable 2-D float vector with in-place normalisation and static helpers that return new
 * vectors. The no-argument constructor starts at (1, 1), not zero.
 */
package com.taltavik.game;

public class Vector22{

	public float x;
	public float y;
	
	public Vector22(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	Vector22(){
		this.y = 1;
		this.x = 1;
	}
	
	Vector22(Vector22 v){
		this.x = v.x;
		this.y = v.y;
	}
	
	/**
		Convert a vector to length 1.
	*/
	public void normalize(){

		float mag;
		
		// For a zero vector, 1 / sqrt(0) is Infinity and 0 times Infinity is NaN. normalized()
		// checks isZero first to avoid this.
		mag = 1.0f / (float) Math.sqrt(x*x + y*y);

		this.x *= mag;
		this.y *= mag;

	}
	
	/**
	Computes the length of this vector.
	@return Length of the vector.
	*/

	public float length(){
		return (float) Math.sqrt(x*x + y*y);
	}
	
	public static Vector22 scale(float scale, Vector22 v) {
		Vector22 result = new Vector22();
		result.x = v.x * scale;
		result.y = v.y * scale;
		return result;
	}
	
	public static Vector22 subtract(Vector22 a, Vector22 b) {
		return new Vector22(a.x - b.x, a.y - b.y);
	}
	
	public static Vector22 normalized(Vector22 v) {
		Vector22 result = new Vector22(v);
		if (!isZero(result)) result.normalize();
		return result;
	}
	
	public static boolean isZero(Vector22 v) {
		return v.x == 0 && v.y == 0;
	}
	
}
