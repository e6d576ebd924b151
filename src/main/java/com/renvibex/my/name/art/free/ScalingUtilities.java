package com.renvibex.my.name.art.free;

public class ScalingUtilities {

	/**
	 * Mode flag for Constant.createScaledBitmap. BackGroundCategory passes FIT.
	 */
	public enum ScalingLogic {
		/**
		 * Scale to fill the entire destination rectangle and crop any excess
		 * outside the destination rectangle.
		 */
		CROP,
		/**
		 * Scale to fit entirely within the destination rectangle.
		 */
		FIT
	}

}
