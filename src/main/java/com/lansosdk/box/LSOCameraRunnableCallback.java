/*
 * Carries events from camera work on other threads to listener callbacks on a looper thread. Each
 * send method puts its payload either in a field or in the message, then posts a message with its
 * own code to an event handler. The handler is bound to the constructing thread's looper, or to
 * the main looper when that thread has none. The package-private do and dispatch methods run the
 * matching listener. The add-path and remove listeners are cleared after their completion fires,
 * so each operation needs a freshly set listener.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class LSOCameraRunnableCallback extends LSOObject {
	private OnTakePictureListener       takePictureListener;
	OnRemoveCompletedListener           removeCompletedListener;
	OnSetCompletedListener              setCompletedListener;
	OnAddPathListener                   addPathListener;
	OnRecordCompletedListener           recordCompletedListener;
	OnPreviewProgressListener           previewProgressListener;
	public AtomicBoolean running = new AtomicBoolean(false);
	long                                previewTime; //取预览的时间.
	String                              recordPath;
	boolean setCompletedFlag = true;//是否设置成功.
	
	private CameraEventHandler eventHandler;
	private OnLanSongSDKErrorListener sdkErrorListener        = null;
	private OnRecordProgressListener  recordProgressListener  = null;
	private OnCameraResumeErrorListener               cameraResumeErrorListener;
    OnAiMattingTryRunProgressListener aiMattingTryRunProgressListener;
    private long                                      recordDuration;
    private long                                      recordTime;
    /**
     * Build this on the thread that should receive the callbacks. If no looper can be found, the
     * handler stays null and every send method then only logs or drops its event.
     */
    public LSOCameraRunnableCallback() {
        
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
        	eventHandler = new CameraEventHandler(this, this,looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
        	eventHandler = new CameraEventHandler(this, this,looper);
        } else {
        	eventHandler = null;
        	LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
        }
    }
    ////////////////////////////////////////////
    // 和摄像头播放有关的代码
    public void setOnTakePictureListener(OnTakePictureListener l) {
		this.takePictureListener = l;
	}
 
    public void setOnLanSongSDKErrorListener(OnLanSongSDKErrorListener l) {
		this.sdkErrorListener = l;
	}

	public void setOnAiMattingTryRunProgressListener(OnAiMattingTryRunProgressListener l) {
		this.aiMattingTryRunProgressListener=l;
	}
    public void setOnCameraResumeErrorListener(OnCameraResumeErrorListener l)
    {
    	this.cameraResumeErrorListener=l;
    }
    public void setOnRecordProgressListener(OnRecordProgressListener l){
    	this.recordProgressListener=l;
    }
    public void setOnPreviewProgressListener(OnPreviewProgressListener l){
    	this.previewProgressListener=l;
    }
    public void setOnRecordCompletedListener(OnRecordCompletedListener l){
    	this.recordCompletedListener=l;
    }
	/**
	 * The first argument goes into recordTime and the second into recordDuration, so the parameter
	 * named recordDuration does not end up in the field of that name.
	 */
	protected final void sendRecordProgress(long recordDuration,long allDuration) {
		if (eventHandler != null) 
		{
			// Values travel in fields rather than in the message, so the handler reads whatever
			// the latest send wrote. The record time has its own field, apart from previewTime.
			synchronized (this) {
				this.recordTime=recordDuration;
				this.recordDuration=allDuration;
			}
			// If two sends happen before the handler runs, both queued messages report the latest
			// pair. For example, sends of (1000, 5000) and then (2000, 5000) deliver (2000, 5000)
			// twice.
			eventHandler.sendMessage(eventHandler.obtainMessage(306));
		}else{
			LSOLog.w("event handler is null. sendRecordProgressMessage error.");
		}
	}
	/**
	 * Both fields are copied under the writer's lock, so a time from one send is never paired with
	 * a duration from another. The listener itself is called outside the lock.
	 */
	protected final void dispatchRecordProgress(){
		if(recordProgressListener!=null){
			long time;
			long duration;
			synchronized (this) {
				time=recordTime;
				duration=recordDuration;
			}
			recordProgressListener.onRecordProgress(time,duration);
		}
	}
	/**
	 * Runs the listener on the calling thread without going through the handler, as
	 * dispatchTakePicture and notifySdkError also do.
	 */
	protected final void dispatchCameraError(){
		if(cameraResumeErrorListener!=null){
			cameraResumeErrorListener.onCameraError();
		}
	}
	
	/********************************/
	protected final void setAddPathListener(OnAddPathListener l){
    	this.addPathListener=l;
    }
	protected final void sendAddPathProgress(int percent) {
		if (eventHandler != null) 
		{
			// The percent travels in arg1, so each queued message keeps its own value, unlike
			// record progress, which reads shared fields.
			Message message=eventHandler.obtainMessage(3102);
			message.arg1=percent;
			eventHandler.sendMessage(message);
		}else{
			LSOLog.w(" event handler is null. pushOnAddPathProgress error.");
		}
	}

	protected final void sendAddPathCompleted(LSOCamLayer paths) {
		if (eventHandler != null) 
		{
			// The layer rides in obj. doAddPathCompleted reports success as layer != null, so a
			// null layer signals failure.
			Message message=eventHandler.obtainMessage(3103);
			message.obj=paths;
			eventHandler.sendMessage(message);
		}else{
			LSOLog.w(" event handler is null.pushOnAddPathCompleted error.");
		}
	}

	protected final void sendRemoveCompleted() {
		if (eventHandler != null) 
		{
			Message message=eventHandler.obtainMessage(3104);
			eventHandler.sendMessage(message);
		}else{
			LSOLog.w(" event handler is null. send message error.");
		}
	}

	protected final void setRemoveCompletedListener(OnRemoveCompletedListener l){
		this.removeCompletedListener =l;
	}
	/********************************/
	protected final void sendSetCompleted(boolean flag) {
		// The flag is written before posting and read later by doSetCompleted. A second call
		// before the first is handled overwrites the flag that both messages report.
		this.setCompletedFlag=flag;
		if (eventHandler != null) 
		{
			Message message=eventHandler.obtainMessage(3101);
			eventHandler.sendMessage(message);
		}else{
			LSOLog.w(" event handler is null. sendSetCompleteMessage error.");
		}
	}
	protected final void setSetCompletedListener( OnSetCompletedListener l){
		this.setCompletedListener=l;
	}
	/** 当收到录像结束需要发送的信息*/
	protected final void sendRecordCompleted(String path) {
		if (eventHandler != null) 
		{
			// The path is kept only in a field, so two completions queued back to back both report
			// the last path.
			this.recordPath=path;
			eventHandler.sendMessage(eventHandler.obtainMessage(307));
		}else{
			LSOLog.w(" event handler is null.sendRecordCompletedMessage error.");
		}
	}
	protected final void sendPreviewProgress(long ptsUs) {
		// With no preview listener the update is silently dropped, so setting a listener later
		// does not replay earlier times.
		if (eventHandler != null && previewProgressListener!=null)
		{
			this.previewTime=ptsUs;
			eventHandler.sendMessage(eventHandler.obtainMessage(3105));
		}
	}
	protected final void dispatchTakePicture(Bitmap bmp) {
		if (takePictureListener != null) {
			takePictureListener.onTakePicture(bmp);
		}
	}
	/** 
	 * 发送原始帧数据
	 * @param data 
	 */
	protected final void sendRawFrame(int w,int h,ByteBuffer data){
		if(eventHandler!=null){
			// Width goes in arg1, height in arg2 and the buffer in obj. The same ByteBuffer object
			// is posted and nothing is copied here.
			eventHandler.sendMessage(eventHandler.obtainMessage(309,w,h,data));
		}
	}
	/**
     * Called to notify the client of some sdk event.
     */
	protected final void notifySdkError(int what) {
		
		// This calls the listener synchronously, whereas sendError posts code 308 with the error
		// in arg1 instead.
		if (sdkErrorListener != null) {
			sdkErrorListener.onLanSongSDKError(what);
		}
	}
	protected final void sendError(int what) {
		if (eventHandler != null) 
		{
			Message message=eventHandler.obtainMessage(308);
			message.arg1=what;
			eventHandler.sendMessage(message);
		}else{
			LSOLog.w(" event handler is null. sendErrorMessage error.");
		}
	}
    protected final void sendAiMattingProgress(int percent) {
        // Posts only when an AI matting listener is set. Otherwise it logs the same message
        // whether the handler or the listener is missing.
        if(eventHandler!=null && aiMattingTryRunProgressListener!=null){
            Message message=eventHandler.obtainMessage(3106);
            message.arg1=percent;
            eventHandler.sendMessage(message);
        }else{
            LSOLog.w(" event handler is null. pushOnAiMattingTryRunCompleted error.");
        }
    }
    protected final void sendAiMattingCompleted() {
        if(eventHandler!=null && aiMattingTryRunProgressListener!=null){
            Message message=eventHandler.obtainMessage(3107);
            eventHandler.sendMessage(message);
        }else{
            LSOLog.w(" event handler is null. pushOnAiMattingTryRunCompleted error.");
        }
    }
	/** 以下方法由事件处理器在looper线程中调用, 回调给监听.*/
	void doRecordCompleted(){
		if(recordCompletedListener!=null){
			recordCompletedListener.onRecordCompleted(recordPath);
		}
	}
	void doAddPathProgress(int percent){
		if(addPathListener!=null){
			addPathListener.onPercent(percent);
		}
	}
	void doAddPathCompleted(Object layer){
		if(addPathListener!=null){
			addPathListener.onSuccess(layer, layer!=null);
			// The listener is cleared after one completion, so later progress or completions are
			// ignored until setAddPathListener is called again.
			addPathListener=null;
		}
	}
	void doSetCompleted(){
		if(setCompletedListener!=null){
			// Unlike the other do methods, this logs a missing listener as an error.
			setCompletedListener.onSuccess(setCompletedFlag);
		}else{
			LSOLog.e("doSetCompleted  error. listener is null");
		}
	}
	void doAiMattingProgress(int percent){
		if(aiMattingTryRunProgressListener!=null){
			aiMattingTryRunProgressListener.onProgressPercent(percent);
		}
	}
	void doPreviewProgress(){
		if(previewProgressListener!=null){
			previewProgressListener.onPreviewProgress(previewTime);
		}
	}
	void doRemoveCompleted(){
		if(removeCompletedListener!=null){
			// Always reports true, then clears the listener so that it fires at most once for each
			// call to setRemoveCompletedListener.
			removeCompletedListener.onSuccess(true);
			removeCompletedListener=null;
		}
	}
	void doAiMattingCompleted(){
		if(aiMattingTryRunProgressListener!=null){
			aiMattingTryRunProgressListener.onCompleted();
		}
	}
	@Override
	public void release() {
	}

}
