/*
 * Walks the parsed BVH tree and turns it into a Java 3D skeleton with one animating behaviour per
 * joint. The hierarchy part is visited first. Each ROOT, JOINT and End Site block gets its offset,
 * its channels and a pair of TransformGroups, while currentBlock, parentBlock and blockStack track
 * the nesting. Root and joint blocks are queued in visit order, and their channels are flattened
 * into one array in that order. The motion part then spreads each frame's numbers across that
 * array and has every behaviour turn its channels into per-frame arrays.
 */
package org.ks1.j3dbvh.bvh;

public class ActionGenerator extends org.ks1.j3dbvh.bvh.analysis.DepthFirstAdapter{

    /**
     * Shared scheduling bounds for every joint behaviour: a sphere of radius 10 around the origin.
     * Java 3D runs a behaviour only while the view's activation region meets its bounds.
     */
    static javax.media.j3d.BoundingSphere bs = new javax.media.j3d.BoundingSphere(
							       new javax.vecmath.Point3d(0,0,0),
							       10.0);

    /**
     * Lexes, parses and walks the reader's text. Any exception is printed and gives null, which
     * BVHData treats as a failed load.
     */
    public static ActionGenerator generate(java.io.Reader reader){
	try{
	    org.ks1.j3dbvh.bvh.lexer.Lexer lexer = new org.ks1.j3dbvh.bvh.lexer.Lexer(
			new java.io.PushbackReader(reader));

	    org.ks1.j3dbvh.bvh.parser.Parser parser =
		new org.ks1.j3dbvh.bvh.parser.Parser(lexer);

	    org.ks1.j3dbvh.bvh.node.Node ast = parser.parse();

	    ActionGenerator ag = new ActionGenerator();

	    // The case methods below run during this walk and fill in this generator's fields.
	    ast.apply(ag);

	    return ag;
	}
	catch(Exception e){
	    e.printStackTrace();
	    return null;
	}
    }
    
    /**
     * Resets every queued joint behaviour to frame 0.
     */
    public void start(){
	for(int i=0;i<behaviors.length;i++){
	    behaviors[i].start();
	}
    }

    public javax.media.j3d.Group rootGroup = null;
    BVHBlockData rootBlock = null;
    /**
     * parentBlock is the enclosing block and currentBlock the open one during the walk; blockStack
     * saves each level's parent so it can be restored on exit.
     */
    BVHBlockData parentBlock;
    BVHBlockData currentBlock;
    java.util.Stack<BVHBlockData> blockStack =
	new java.util.Stack<BVHBlockData>();

    /**
     * Root and joint blocks in depth-first visit order. End Site blocks are left out, so they get
     * no entry in behaviors or channels.
     */
    java.util.ArrayList<BVHBlockData> blockQueue = 
	new java.util.ArrayList<BVHBlockData>();

    BVHBehavior[] behaviors;
    ChannelData[] channels;

    int frameCount;
    double frameTime;

    public void caseAHierarchyPart(org.ks1.j3dbvh.bvh.node.AHierarchyPart node){
	// Building the tree fills blockQueue, and only after that can the flat arrays be made.
	node.getRootBlock().apply(this);

	java.util.ArrayList bTmp = new java.util.ArrayList();
	java.util.ArrayList cTmp = new java.util.ArrayList();

	// Channels are appended block by block, which gives the column order of the motion data: a
	// root with 6 channels followed by a joint with 3 fills positions 0-5, then 6-8.
	for(BVHBlockData d:blockQueue){
	    bTmp.add(d.behavior);
	    for(int i=0;i<d.channels.length;i++){
		cTmp.add(d.channels[i]);
	    }
	}

	behaviors = (BVHBehavior[])bTmp.toArray(new BVHBehavior[0]);
	channels = (ChannelData[])cTmp.toArray(new ChannelData[0]);
    }

    public void caseARootBlock(org.ks1.j3dbvh.bvh.node.ARootBlock node){
	rootBlock = new BVHBlockData();
	currentBlock = rootBlock;
	blockQueue.add(currentBlock);

	currentBlock.identifier = node.getIdentifier().getText();

	// Offset and channels must be read before makeJ3DGroup, which uses both.
	node.getOffsetLine().apply(this);

	node.getChannelsLine().apply(this);

	makeJ3DGroup();

	Object[] temp = node.getSuperBlock().toArray();
	for(int i=0;i<temp.length;i++){
	    ((org.ks1.j3dbvh.bvh.node.PSuperBlock)temp[i]).apply(this);
	}
    }

    public void caseAOffsetLine(org.ks1.j3dbvh.bvh.node.AOffsetLine node){
	org.ks1.j3dbvh.bvh.node.PNumber x_number = node.getXOffset();
	org.ks1.j3dbvh.bvh.node.PNumber y_number = node.getYOffset();
	org.ks1.j3dbvh.bvh.node.PNumber z_number = node.getZOffset();

	currentBlock.offsetX = pNumber2Double(x_number);
	currentBlock.offsetY = pNumber2Double(y_number);
	currentBlock.offsetZ = pNumber2Double(z_number);
    }

    public void caseAChannelsLine(org.ks1.j3dbvh.bvh.node.AChannelsLine node){
	org.ks1.j3dbvh.bvh.node.TInteger integer = node.getInteger();

	int channelsCount = Integer.parseInt(integer.getText());

	Object[] temp = node.getChannelType().toArray();
	// A count that differs from the number of listed types is only reported; the array is sized by
	// the listed types.
	if(channelsCount!=temp.length){
	    System.out.println("ActionGenerator.caseAChannelsBlock()");
	    System.out.println("pars error!!!");
	}

	ChannelData[] cds = new ChannelData[temp.length];

	// Each channel gets the name that BVHBehavior.calc matches on; a type that matches none of
	// these leaves a null entry.
	for(int i=0;i<temp.length;i++){
	    ChannelData cd = null;

	    if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AXPositionChannelType){
		cd = new ChannelData("Xposition");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AYPositionChannelType){
		cd = new ChannelData("Yposition");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AZPositionChannelType){
		cd = new ChannelData("Zposition");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AXRotationChannelType){
		cd = new ChannelData("Xrotation");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AYRotationChannelType){
		cd = new ChannelData("Yrotation");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AZRotationChannelType){
		cd = new ChannelData("Zrotation");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AXScaleChannelType){
		cd = new ChannelData("Xscale");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AYScaleChannelType){
		cd = new ChannelData("Yscale");
	    }
	    else if(temp[i] instanceof org.ks1.j3dbvh.bvh.node.AZScaleChannelType){
		cd = new ChannelData("Zscale");
	    }

	    cds[i] = cd;
	}
	currentBlock.channels = cds;
    }

    /**
     * Builds the node pair for currentBlock. tg0 holds the fixed offset from the parent, and tg1
     * is writable and carries the joint's behaviour, so the animated rotation and position apply
     * inside the offset. Children hang under the parent's tg1, together with a line from the
     * parent's origin to the child's offset, blue at the parent end and red at the child end.
     */
    public void makeJ3DGroup(){
	javax.media.j3d.TransformGroup tg0 = new javax.media.j3d.TransformGroup();
	javax.media.j3d.Transform3D t0 = new javax.media.j3d.Transform3D();
	t0.set(new javax.vecmath.Vector3d(
				  currentBlock.offsetX,
				  currentBlock.offsetY,
				  currentBlock.offsetZ));
	tg0.setTransform(t0);

	javax.media.j3d.TransformGroup tg1 = new javax.media.j3d.TransformGroup();
	tg1.setCapability(javax.media.j3d.TransformGroup.ALLOW_TRANSFORM_WRITE);
	javax.media.j3d.Transform3D t1 = new javax.media.j3d.Transform3D();
	tg1.setTransform(t1);

	// This is the same array the block holds. It is null for End Site blocks, whose behaviour is
	// never queued and, with no frame time, never wakes up.
	ChannelData[] cds = currentBlock.channels;

	BVHBehavior b = new BVHBehavior(currentBlock.identifier,tg1,t1,cds);
	currentBlock.behavior = b;
	b.setSchedulingBounds(bs);
	tg1.addChild(b);

	tg0.addChild(tg1);

	//親の原点からこのブロックのオフセットまでを線で表す
	javax.vecmath.Point3d[] vertex = new javax.vecmath.Point3d[2];
	vertex[0] = new javax.vecmath.Point3d(0,0,0);
	vertex[1] = new javax.vecmath.Point3d(
				  currentBlock.offsetX,
				  currentBlock.offsetY,
				  currentBlock.offsetZ);
	javax.media.j3d.LineArray geometry =
	    new javax.media.j3d.LineArray(
			  vertex.length,
			  javax.media.j3d.GeometryArray.COORDINATES |
			  javax.media.j3d.GeometryArray.COLOR_3
			  );

	geometry.setCoordinates(0,vertex);
	geometry.setColor(0,new javax.vecmath.Color3f(java.awt.Color.blue));
	geometry.setColor(1,new javax.vecmath.Color3f(java.awt.Color.red));

	javax.media.j3d.Shape3D shape = new javax.media.j3d.Shape3D(geometry);

	// The first block built becomes the scene root, and its line shape is not attached.
	if(rootGroup == null){
	    rootGroup = tg0;

	    currentBlock.j3dGroup = tg1;
	}
	else{
	    parentBlock.j3dGroup.addChild(tg0);
	    parentBlock.j3dGroup.addChild(shape);
	    currentBlock.j3dGroup = tg1;
	}

    }

    public void caseAJointBlock(org.ks1.j3dbvh.bvh.node.AJointBlock node){
	// Pushing the old parent, which is null directly under the root, lets the pop below restore it
	// once this joint's children are done.
	blockStack.push(parentBlock);
	parentBlock = currentBlock;
	currentBlock = new BVHBlockData();
	blockQueue.add(currentBlock);

	currentBlock.identifier = node.getIdentifier().getText();

	node.getOffsetLine().apply(this);

	node.getChannelsLine().apply(this);

	makeJ3DGroup();

	Object[] temp = node.getSuperBlock().toArray();
	for(int i=0;i<temp.length;i++){
	    ((org.ks1.j3dbvh.bvh.node.PSuperBlock)temp[i]).apply(this);
	}

	currentBlock = parentBlock;
	parentBlock = blockStack.pop();

    }

    public void caseAEndSiteBlock(org.ks1.j3dbvh.bvh.node.AEndSiteBlock node){
	blockStack.push(parentBlock);
	parentBlock = currentBlock;
	// An End Site gets only an offset, no channels, and is not added to blockQueue.
	currentBlock = new BVHBlockData();

	//識別子をなしに
	currentBlock.identifier = null;

	node.getOffsetLine().apply(this);

	makeJ3DGroup();

	currentBlock = parentBlock;
	parentBlock = blockStack.pop();
    }

    public void caseAMotionPart(org.ks1.j3dbvh.bvh.node.AMotionPart node){
	// Frames and frame time come first; their case methods pass the values straight to behaviors,
	// which caseAHierarchyPart must already have built.
	node.getFramesLine().apply(this);
	node.getFrameTimeLine().apply(this);

	Object[] temp = node.getNumber().toArray();

	// There must be exactly one number per channel per frame, so 2 frames of 9 channels need 18.
	// Otherwise nothing is loaded and the joint transforms stay identity.
	if(temp.length != channels.length * frameCount){
	    System.out.println("ActionGenerator.caseAMotionPart().");
	    System.out.println("parse error!!!");
	    System.out.print(temp.length);
	    System.out.print(" and "+channels.length * frameCount);
	    System.out.println(" do not match.");
	    return;
	}

	// Numbers are read row by row: with 9 channels, index 12 is frame 1, channel 3.
	int tempCount = 0;
	for(int i=0;i<frameCount;i++){
	    for(int j=0;j<channels.length;j++){

		org.ks1.j3dbvh.bvh.node.PNumber pn = 
		    (org.ks1.j3dbvh.bvh.node.PNumber)temp[tempCount++];

		double d = pNumber2Double(pn);
		channels[j].add(new java.lang.Double(d));
	    }
	}
	// Once all frames are in, calc turns each behaviour's channels into per-frame arrays.
	for(int i=0;i<behaviors.length;i++){
	    behaviors[i].calc();
	}
    }

    public void caseAFramesLine(org.ks1.j3dbvh.bvh.node.AFramesLine node){
	org.ks1.j3dbvh.bvh.node.TInteger integer =
	    node.getInteger();

	String is = integer.getText();

	frameCount = Integer.parseInt(is);

	for(int i=0;i<behaviors.length;i++){
	    behaviors[i].setFrameCount(frameCount);
	}
    }

    public void caseAFrameTimeLine(org.ks1.j3dbvh.bvh.node.AFrameTimeLine node){
	org.ks1.j3dbvh.bvh.node.PNumber num = node.getNumber();

	this.frameTime =pNumber2Double(num);

	for(int i=0;i<behaviors.length;i++){
	    behaviors[i].setFrameTime(this.frameTime);
	}
    }

    protected double pNumber2Double(org.ks1.j3dbvh.bvh.node.PNumber num){
	// Any number that is not a real-number node is taken to be an integer node.
	if(num instanceof org.ks1.j3dbvh.bvh.node.ARealNumberNumber){
	    org.ks1.j3dbvh.bvh.node.TRealNumber rn = 
		((org.ks1.j3dbvh.bvh.node.ARealNumberNumber)num).getRealNumber();

	    String rns = rn.getText();

	    return Double.parseDouble(rns);
	}
	else{
	    org.ks1.j3dbvh.bvh.node.TInteger integer = 
		((org.ks1.j3dbvh.bvh.node.AIntegerNumber)num).getInteger();

	    return Integer.parseInt(integer.getText());
	}
    }
}
