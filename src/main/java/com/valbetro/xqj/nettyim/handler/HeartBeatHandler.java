package com.valbetro.xqj.nettyim.handler;

import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 由于服务器在一定时间内没有收到客户端请求的话会自动断掉链接
 */
public class HeartBeatHandler extends ChannelInboundHandlerAdapter {
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Runs on every user event, idle or not. Once anything has been sent, a last send more
        // than 5000 ms later than the last receive forces a reconnect. For example, receive 1000
        // and send 7000 gives 6000. This check runs before
        // the idle state is examined.
        System.out.println("===超时未返回===="+ NettyIMClient.Time_send+"==="+NettyIMClient.Time_receive+"===="+(NettyIMClient.Time_receive - NettyIMClient.Time_send));
        //断开 超过5秒未收到请求
        if(NettyIMClient.Time_send > 0 && NettyIMClient.Time_send - NettyIMClient.Time_receive > 5000){
            NettyIMClient.loginfutureisSuccess = -1;
            NettyIMClient.isconnect = false;
            NettyIMClient.connect();
        }

        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            ////如果读通道处于空闲状态，说明没有接收到心跳命令
            if (event.state() == IdleState.READER_IDLE) {
                System.out.println("读空闲");
            //如果 进入写空闲
            } else if (event.state() == IdleState.WRITER_IDLE) {
                System.out.println("进入写空闲");
            //如果进入读写空闲
            } else if (event.state() == IdleState.ALL_IDLE) {
                // Only ALL_IDLE sends a PING; reader or writer idle alone just logs.
                System.out.println("进入读写空闲-----需要发送心跳包");
                MessageData msgData = new MessageData();
                msgData.setCommand(IMCommand.PING.getCommand());
                NettyIMClient.send(msgData);
            }
        }
    }

}
