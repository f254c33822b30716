/*
 * Frames each outbound string as a 10-character length header followed by the string's UTF-8
 * bytes, the form MessageDecoder parses.
 */
package com.valbetro.xqj.nettyim.handler;

import com.valbetro.xqj.nettyim.config.IMConfig;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.util.CharsetUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class MessageEncoder extends MessageToMessageEncoder<String> {
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, String s, List<Object> list) throws Exception {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        // The length counts UTF-8 bytes, not characters; the header holds only ASCII digits and
        // underscores, so 10 characters are 10 bytes. For example, "hi" becomes "2_________hi".
        s=addSpace(""+length)+s;
        //补齐长度10 + 数据
        //发送出去的是-> 补充空位的 长度 + 内容--在解码时一定要判断 足够多长度才开始解码 如果不行就丢回去继续重解码  10长度 可以用于计算 后续过来的长度
        list.add(Unpooled.copiedBuffer(s, CharsetUtil.UTF_8));
    }

    /**
     * 补齐
     * @param s
     * @return
     */
    public static String addSpace(String s){
        StringBuilder builder=new StringBuilder(s);
        // Appends pad characters up to the header width; a string already 10 or more characters
        // long gets none.
        for(int i=0;i<IMConfig.TCPMessageDecoderEncoderByteSize-s.length();i++) {
            builder.append(IMConfig.TCPMessageDecoderEncoderByteSize_Repair);
        }
        return  builder.toString();
    }
}
