/*
 * Passes response text through Decoder.decode, keeping the raw text when decoding yields empty.
 */
package network

import codec.Decoder

/**
 * 写在这里的请求，自动解码
 */
abstract class DecodingRequest :BaseRequest(){
    override fun transform(text:String?):String? {
        text ?: return text
        return Decoder.decode(text.toString()).takeIf { it.isNotEmpty() } ?: text
    }
}
