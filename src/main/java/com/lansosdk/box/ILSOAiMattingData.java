/*
 * Contract for a byte-based matting engine: initialise, query width, segment a mask, check NPU
 * support, release.
 */
package com.lansosdk.box;

public interface ILSOAiMattingData {

	 /*
     * init 初始化抠图引擎
     * */
    public int init(int deviceWholeElec);

	/*
	 * width
	 * */
	public int getWidth();

	public byte[] segmentLittleMask(byte[] mask);
	
	public boolean isSupportNPU();
	
	public int release();
}
