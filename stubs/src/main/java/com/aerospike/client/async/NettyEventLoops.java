// Stand-in for the database client's async.NettyEventLoops (com.aerospike.client.async): event loops on a Netty group.
package com.aerospike.client.async;

import io.netty.channel.EventLoopGroup;
import io.netty.util.concurrent.EventExecutor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Wraps each executor of a Netty group as an {@link EventLoop}; the group stays owned by its
 * creator; the policy's limits are not enforced. */
public class NettyEventLoops implements EventLoops {
    private final List<EventLoop> loops = new ArrayList<>();
    private final AtomicInteger nextIndex = new AtomicInteger();

    public NettyEventLoops(EventPolicy policy, EventLoopGroup group) {
        for (EventExecutor executor : group) {
            int index = loops.size();
            loops.add(new EventLoop() {
                @Override
                public void execute(Runnable command) {
                    executor.execute(command);
                }

                @Override
                public int getIndex() {
                    return index;
                }
            });
        }
    }

    @Override
    public int getSize() {
        return loops.size();
    }

    @Override
    public EventLoop get(int index) {
        return loops.get(index);
    }

    @Override
    public EventLoop next() {
        return loops.get(Math.floorMod(nextIndex.getAndIncrement(), loops.size()));
    }
}
