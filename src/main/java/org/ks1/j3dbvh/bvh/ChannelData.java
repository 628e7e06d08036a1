/*
 * A named list holding one channel's values, one Double per frame.
 */
package org.ks1.j3dbvh.bvh;

public class ChannelData extends java.util.ArrayList{
    String channelName;

    public ChannelData(String cn){
	this.channelName = cn;
    }

    public String getChannelName(){
	return this.channelName;
    }

}
