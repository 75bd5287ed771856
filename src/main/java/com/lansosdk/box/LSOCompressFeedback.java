/*
 * Holds a compression listener and an event handler bound to the constructing thread's looper,
 * falling back to the main looper, with a null handler when neither exists. The do methods call
 * the listener when one is set and otherwise do nothing.
 */
package com.lansosdk.box;

import android.os.Looper;

public class LSOCompressFeedback  extends  LSOObject{
	OnLanSongSDKCompressListener compressListener;
	private CompressEventHandler eventHandler;
	
	public LSOCompressFeedback(){
		Looper looper;
        if ((looper = Looper.myLooper()) != null) {
        	eventHandler = new CompressEventHandler(this, this,looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
        	eventHandler = new CompressEventHandler(this, this,looper);
        } else {
        	LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
        	eventHandler = null;
        }
	}
	void doCompressCompleted(){
		if(compressListener!=null){
			compressListener.onCompressCompleted();
		}
	}
	void doCompressProgress(int arg1,int arg2){
		if(compressListener!=null){
			// The two integers are forwarded unchanged, and the third argument is always 0.
			compressListener.onCompressProgress(arg1,arg2,0);
		}
	}
	public void setOnLanSongSDKCompressListener(OnLanSongSDKCompressListener l) {
		synchronized(this){
			this.compressListener = l;
		}
	}
    @Override
    public void release()
    {
    }
}
