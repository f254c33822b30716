/*
 * Splits the inbound byte stream into UTF-8 strings in the frames MessageEncoder writes: a 10-byte
 * header holding the body's byte length padded with underscores, then the body. An incomplete
 * frame leaves the buffer rewound, so a later call retries once more bytes have arrived.
 */
package com.valbetro.xqj.nettyim.handler;

import com.valbetro.xqj.nettyim.config.IMConfig;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.CharsetUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageDecoder extends ByteToMessageDecoder {
    private static Pattern DOUBLE_PATTERN = Pattern.compile("[0-9]+[.]{0,1}[0-9]*[dD]{0,1}");

    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf, List<Object> list) throws Exception {

        // Without a full header nothing is read; ByteToMessageDecoder keeps the bytes and calls
        // again when more arrive.
        if(byteBuf.readableBytes() < IMConfig.TCPMessageDecoderEncoderByteSize){
            return;
        }

        // The pad and surrounding whitespace are stripped, so the header "12________" becomes
        // "12".
        String contentSize = byteBuf.readSlice(IMConfig.TCPMessageDecoderEncoderByteSize).toString(CharsetUtil.UTF_8).replace(IMConfig.TCPMessageDecoderEncoderByteSize_Repair, "").trim();
        if(!isNumeric(contentSize)){
            // Rewinds to the last mark so this header is read again on the next call.
            byteBuf.resetReaderIndex();
            return;
        }
        Integer contentSizes = Integer.parseInt(contentSize);
        //如果可以阅读的字节总数小于总数字节 -> 抛回队列
        if(byteBuf.readableBytes() < contentSizes){
            // The body is not complete yet, so rewind and re-read the header later; for example,
            // header 12 with only 7 bytes left waits.
            byteBuf.resetReaderIndex();
            return;
        }
        //截取数组 返回 后续执行解码 处理消息实体 转换
        String string = byteBuf.readSlice(contentSizes).toString(CharsetUtil.UTF_8);
        // Marks the end of this frame so a later rewind never goes back before it.
        byteBuf.markReaderIndex();
        list.add(string);
    }

    /**
     * 判断是否是数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str){
        Matcher isNum = DOUBLE_PATTERN.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

}
