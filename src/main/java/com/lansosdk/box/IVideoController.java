/*
 * Playback control contract: start and pause, looping and volume setters with queries for playing
 * and looping, and a listener for controller events.
 */
package com.lansosdk.box;

public  interface IVideoController {

	/*
	 *开始播放
	 * */
	public void start();
	
	/*
	 * 是否正在播放
	 * */
	public boolean isPlaying();
	/*
	 * 暂停播放
	 * */
	public void pause();
	/*
	 * 设置是否循环播放
	 * */
	public void setLooping(boolean isLoop);
	
	/*
	 * 是否循环播放
	 * */
	public boolean isLooping();
	/*
	 * 设置声音的大小
	 * */
	public void setVolume(float volume);
	
	public void setOnIVideoControllerListener(OnIVideoControllerListener l);
	
}
