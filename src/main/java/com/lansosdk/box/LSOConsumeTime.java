/*
 * A static stopwatch for green-matting and render timing, switched on by setEnable. Each start
 * mark stores the current time, and each end mark stores the difference from the last start. The
 * getters return those differences as int, or 0 while timing is disabled. All state is static and
 * shared by every caller.
 */
package com.lansosdk.box;

public class LSOConsumeTime {

	private static long greenMattingStartTime=0;
	private static long greenMattingTime=0;
	
	private static long renderStartTime=0;
	private static long renderFinishTime=0;
	
	private static boolean enabled=false;
	
	
	protected static void markGreenMattingStart() {
		if(enabled){
			greenMattingStartTime=BitmapUtils.getCurrentTime();
		}
	}

	protected static void markGreenMattingEnd() {
		if(enabled){
			greenMattingTime=BitmapUtils.getCurrentTime()-greenMattingStartTime;
		}
	}
	
	protected static void markRenderStart() {
		if(enabled){
			renderStartTime=BitmapUtils.getCurrentTime();
		} 
	}

	protected static void markRenderEnd() {
		if(enabled){
			// Without a start mark since enabling, the start value is still 0, so the result is
			// the raw current time rather than a duration.
			renderFinishTime=BitmapUtils.getCurrentTime()-renderStartTime;
		}
	}
	
	
	public static int getAiMattingTime() {
		if(enabled){
			return 0;
		}else{
			return 0;
		}
	}

	public static int getGreenMattingTime() {
		if(enabled){
			return (int)greenMattingTime;
		}else{
			return 0;
		}
	}
	public static int getRenderFinishTime() {
		if(enabled){
	        return (int)renderFinishTime;
		}else{
			return 0;
		} 
	}
	
	public static void setEnable(boolean enable){
		// Disabling does not clear stored times, so after re-enabling the getters return the last
		// measured values until new marks replace them.
		enabled=enable;
	}
}
