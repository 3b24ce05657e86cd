/*
 * Keeps a flag grid for each level, copied on first load from the level tables, and draws it as a
 * small maze map. loadLevel must run first: revealCell, revealAll and render all index the grid by
 * currentLevel and the row-major formula row * cols + col. revealCell turns unexplored cells into
 * explored ones and, on some maps, updates the exploration stats. render colours each cell by its
 * flags, draws its walls and doors, then draws the player pulse, a scrolling message and a legend.
 * handleFire reads the right soft key and switches the game state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 迷宫地图界面类
 * 功能：显示迷宫地图及探索状态
 * 
 * 地图状态标志位定义：
 * 0x01 - 已探索
 * 0x02 - 密室
 * 0x04 - 存档点
 * 0x08 - 未探索
 * 0x10 - 传送点
 * 0x20 - 头目
 * 0x40 - 北侧无墙
 * 0x80 - 南侧无墙
 * 0x100 - 西侧无墙
 * 0x200 - 东侧无墙
 * 0x400 - 北墙带门
 * 0x800 - 南墙带门
 * 0x1000 - 西墙带门
 * 0x2000 - 东墙带门
 */
public final class MazeScreen
{
	/**
	 * 每个关卡的地图状态
	 * 每个int[]存储一个关卡的所有格子状态
	 */
	public static int[][] levelFlags = new int[20][];
	
	/**
	 * 当前加载的关卡行列数
	 */
	public static int rows;
	/**
	 * Row stride for every grid lookup; it must match the level in currentLevel, or indices land
	 * on the wrong cells.
	 */
	public static int cols;
	
	/**
	 * 当前显示的关卡编号
	 */
	public static int currentLevel = 0;
	
	/**
	 * 每个关卡的数据：行数、列数，之后是各格子的初始状态
	 */
	public static int[][] levelData = {{2, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 520, 8456, 4616, 776, 776, 264, 0, 0, 0},
		{1, 8, 520, 8472, 4620, 776, 8456, 4616, 776, 264},
		{3, 17, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8328, 12300, 4744, 392, 680, 424, 0, 0, 8328, 4616, 776, 8456, 4120, 0,
		0, 0, 0, 200, 0, 584, 8520, 4712, 8552, 4616, 280, 8264, 4616, 8456, 4616, 8456, 4616, 8456, 4616, 8456,
		4168, 0, 0, 0, 0, 0, 0, 0},
		{3, 17, 8328, 4616, 8456, 4616, 776, 8456, 4232, 648, 904, 904, 8584, 4616, 776, 776, 8456, 4744, 392, 8264,
		4744, 392, 648, 904, 8584, 4168, 584, 840, 840, 8520, 4232, 8202, 4744, 8584, 4680, 328, 8216, 4680, 328,
		584, 840, 8520, 12300, 4616, 776, 776, 8456, 4168, 0, 584, 8520, 4616, 280},
		{3, 17, 648, 904, 8584, 4744, 904, 392, 0, 648, 904, 8584, 4744, 904, 392, 648, 904, 4488, 4120, 712, 968,
		456, 712, 968, 456, 0, 712, 968, 456, 712, 968, 456, 712, 968, 456, 0, 600, 840, 328, 584, 840, 8520, 12300,
		4680, 840, 328, 584, 840, 8520, 4680, 840, 328, 0},
		{3, 17, 8216, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4232,
		8202, 4616, 8456, 4744, 8584, 4744, 904, 392, 648, 904, 8584, 12300, 4744, 392, 648, 8584, 4168, 8216, 4616,
		8456, 4680, 328, 584, 840, 8520, 4680, 840, 8520, 4106, 584, 8520, 4680, 8520, 4106},
		{1, 10, 8216, 4616, 776, 8456, 4616, 776, 8456, 4648, 8488, 4120},
		{1, 10, 8216, 4616, 776, 8456, 4616, 776, 8456, 4616, 8456, 4120},
		{3, 17, 8328, 4616, 776, 776, 776, 8456, 4232, 648, 8584, 4616, 8456, 4616, 776, 776, 8456, 4744, 392, 8264,
		4744, 392, 648, 904, 8584, 4168, 584, 8520, 4616, 8456, 12424, 4106, 648, 8584, 4680, 328, 8216, 4680, 328,
		584, 840, 8520, 12300, 4616, 776, 776, 8456, 4168, 0, 584, 8520, 4120, 0},
		{8, 9, 0, 0, 0, 664, 904, 392, 0, 0, 0, 0, 0, 0, 712, 968, 456, 0, 0, 0, 0, 0, 0, 584, 840, 8520, 4744, 904,
		392, 0, 0, 0, 0, 0, 0, 712, 968, 456, 0, 0, 0, 0, 648, 8584, 4680, 840, 328, 648, 904, 8584, 4120, 584,
		8520, 4744, 904, 392, 712, 968, 456, 712, 968, 456, 716, 968, 456, 584, 840, 8520, 4680, 840, 8520, 4680,
		840, 328},
		{4, 17, 8202, 12424, 4616, 8456, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4232,
		8216, 4168, 8202, 4744, 8584, 4744, 904, 392, 648, 904, 8584, 12300, 4616, 776, 776, 8456, 4296, 8328, 4616,
		8456, 4680, 328, 584, 840, 8520, 4680, 840, 328, 0, 0, 0, 0, 8202, 4168, 8264, 4616, 776, 8456, 4616, 776,
		8456, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4120},
		{2, 10, 0, 0, 0, 0, 0, 0, 0, 680, 424, 0, 8216, 4616, 776, 8456, 4616, 776, 8456, 4712, 8552, 4120},
		{4, 17, 8328, 4744, 392, 0, 0, 0, 648, 904, 8584, 4744, 392, 648, 8584, 4616, 776, 8456, 4120, 200, 584,
		8520, 4616, 776, 8456, 4680, 840, 328, 584, 8520, 4680, 8520, 4106, 0, 0, 0, 8264, 4744, 392, 648, 904,
		8584, 4232, 648, 8584, 4744, 392, 648, 8584, 4744, 904, 8584, 4106, 8204, 4680, 8520, 4680, 840, 328, 8264,
		4680, 328, 584, 8520, 4680, 328, 584, 840, 8520, 4120},
		{3, 17, 664, 904, 392, 648, 904, 8584, 12300, 4744, 904, 392, 648, 904, 8584, 4744, 904, 392, 0, 712, 968,
		456, 712, 968, 456, 0, 712, 968, 456, 712, 968, 456, 712, 968, 456, 0, 584, 840, 8520, 4680, 840, 328, 0,
		584, 840, 8520, 4680, 840, 328, 584, 840, 8520, 4120},
		{6, 15, 8328, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 8456, 4616, 776, 776, 8456, 4120, 200, 648, 8584,
		4744, 8584, 4744, 904, 392, 648, 904, 8584, 4616, 776, 8456, 4232, 8264, 4680, 328, 584, 328, 584, 840,
		8520, 4680, 840, 8520, 4106, 648, 8584, 4168, 8328, 4616, 776, 776, 8456, 12300, 4744, 904, 8584, 4616, 776,
		8456, 4680, 8520, 4106, 200, 648, 8584, 4744, 904, 392, 584, 840, 328, 648, 8584, 4744, 904, 8584, 4106,
		8264, 4680, 328, 584, 840, 8520, 4616, 776, 8456, 4680, 328, 584, 840, 8520, 4120},
		{2, 10, 0, 0, 0, 0, 0, 0, 0, 680, 424, 0, 8216, 4616, 776, 8456, 4616, 776, 8456, 4712, 8552, 4120}};
	
	/**
	 * 地图显示参数
	 */
	public static int boardX = 50;
	/**
	 * Fixed top offset of the map. The panel, the cell rows and drawPulse all read it.
	 */
	public static int boardY = 30;
	/**
	 * With the value 4, a door leaves a 1-pixel gap in the middle of a 9-pixel wall. At 5 the two
	 * segments meet and the gap closes.
	 */
	public static int wallSize = 4; // 带门墙壁每段的长度
	
	/**
	 * 脉冲圆参数
	 */
	private static int pulseRadius = 2;
	
	/**
	 * 文字滚动位置
	 */
	public static int scrollX = 0;

	/**
	 * 加载指定关卡的地图数据
	 * @param level 关卡编号
	 */
	public static final void loadLevel(int level) {
		// An existing grid keeps its explored state, so a repeated load only restores the size and
		// current level and skips the copy.
		if (levelFlags[level] != null) {
			rows = levelData[level][0];
			cols = levelData[level][1];
			currentLevel = level;
			return;
		}
		
		// The header holds rows and columns, and the cells start at index 2. For level 1, {1, 8,
		// ...} gives a 1x8 grid made from elements 2 to 9.
		currentLevel = level;
		rows = levelData[level][0];
		cols = levelData[level][1];
		
		// 初始化该关卡的状态数组
		levelFlags[level] = new int[rows * cols];
	
		// 从levelData复制状态数据
		for(int i = 2; i < levelData[level].length; i++) {
			// The copy is shifted down by 2 so the header is left out of the grid.
			levelFlags[level][i-2] = levelData[level][i];
		}
	}//loadLevel() ends

	/**
	 * 将指定位置设为已探索
	 * @param col 列
	 * @param row 行
	 */
	public static final void revealCell(int col, int row) {
		// Only cells with the unexplored bit change, so calling this twice on one cell counts it
		// once. Example: 520 (0x208) becomes 513 (0x201), which keeps the east opening and is now
		// marked explored.
		if ((levelFlags[currentLevel][row * cols + col] & 0x08) != 0) {
			levelFlags[currentLevel][row * cols + col] &= ~0x08;
			levelFlags[currentLevel][row * cols + col] |= 0x01;
			// Stats are counted only when mapIndex is 1 or from 3 to 15. On other maps the cell
			// still changes state but nothing is counted.
			if (Game.mapIndex == 1 || (Game.mapIndex >= 3 && Game.mapIndex <= 15)) {
				ExploreStats.countMapCell();
				// A secret room is counted in addition to the plain cell count, not in place of
				// it.
				if ((levelFlags[currentLevel][row * cols + col] & 0x02) != 0) {
					ExploreStats.countSecretCell();
				}
				System.out.println("地图探索率："+ExploreStats.mapRate);
				System.out.println("密室探索率："+ExploreStats.secretRate);
			}
		}
	}
	
	/**
	 * 处理屏幕按键
	 */
	public static final void handleFire() {
		// The key takes effect only when isPressed reports the right soft key, and a pending
		// dialog has priority.
		if (KeyInput.isPressed(KeyInput.RIGHT_SOFT)) {
			// The pending flag is cleared right after it is handled, so the next press falls
			// through to state 4.
			if (DialogState.pending) {
				Game.changeState(20);
				DialogState.setMode(0);
				DialogState.pending = false;
				return;
			}
			Game.changeState(4);
		}
	}
	
	/**
	 * 绘制当前位置的脉冲圆
	 */
	private static void drawPulse(Graphics g) {
		// 由玩家坐标计算所在格子位置
		int posX = boardX + 7 * ((Game.player.fixedX>>8)/240);
		// Position values keep 8 fraction bits, so >>8 gives pixels. Dividing by 240 or 320 gives
		// the cell index, and 7 is the cell pitch. Example: fixedX = 600<<8 gives 600/240 = 2, so
		// posX = boardX + 14.
		int posY = boardY + 7 * ((Game.player.fixedY>>8)/320);
		
		// 绘制白色脉冲圆
		g.setColor(0xFFFFFF);
		// The offset moves the centre into the cell. It must be done before the radius is
		// subtracted, because drawArc takes a top-left corner.
		posX += 2;  // 水平居中调整
		posY += 2;  // 垂直居中调整
		g.drawArc(posX-pulseRadius, posY-pulseRadius, 
				pulseRadius*2, pulseRadius*2, 0, 360);
		
		// 更新脉冲半径
		pulseRadius++;
		// The radius grows by one per frame from 2 to 11, then wraps back to 2, so the ring
		// repeats every 10 frames.
		if(pulseRadius >= 12) pulseRadius = 2;
	}
	
	/**
	 * 将所有位置设为已探索
	 */
	public static final void revealAll() {
		// Uses the size of the current level, so loadLevel must come first. Each unexplored cell
		// goes through revealCell, so the stats rise once per such cell.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				revealCell(j, i);
			}
		}
	}
	
	/**
	 * 渲染地图界面
	 */
	public static final void render(Graphics g) {
		// Everything after this point is limited by the 208x208 clip.
		Game.clearScreen(g); // 清屏

		// 设置裁剪区域为208X208
		g.setClip(0, 0, 208, 208);
		
		// 绘制半透明背景
		Painter.fillAlphaRect(g, 0, 0, 208, 208, 0x80000000);
		
		// 绘制边框
		PanelRenderer.drawPanel(g, 15, boardY - 10, 208 - 30, 208 - (boardY - 20) - 30 - 10, 0x80000000, 0);

		// 计算地图位置
		boardX = (208 - ((cols + 1) * 6)) / 2; // 地图水平居中
		
		// 绘制迷宫矩阵
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// boardX has just been recomputed for this level, and drawPulse reads the same
				// value. Example: 17 columns give (208 - 18*6)/2 = 50.
				int x = boardX + j * 7;
				int y = boardY + i * 7;
				
				// The same row-major index as revealCell.
				int cellFlags = levelFlags[currentLevel][i * cols + j];
				
				// 根据状态绘制不同颜色
				if ((cellFlags & 0x08) != 0) { // 未探索
					// The branch order sets priority. An unexplored cell shows grey even if it
					// also carries the secret, save, teleport or boss bit.
					g.setColor(0x808080);
				} else if ((cellFlags & 0x04) != 0) { // 存档点
					g.setColor(0xff0000);
				} else if ((cellFlags & 0x02) != 0) { // 密室
					g.setColor(0x00ffff);
				} else if ((cellFlags & 0x10) != 0) { // 传送点
					g.setColor(0xffff00);
				} else if ((cellFlags & 0x20) != 0) { // 头目
					g.setColor(0xff00ff);
				} else if ((cellFlags & 0x01) != 0) { // 已探索
					g.setColor(0x8000ff);
				}
				else {
					// A cell with none of these bits gets neither a fill nor walls, so it leaves a
					// hole in the map.
					continue;
				}
				
				// The 8x8 fill is wider than the 7-pixel pitch, so neighbouring cells overlap by
				// one pixel and no seam shows.
				g.fillRect(x-1, y-1, 8, 8);
				
				// 绘制墙壁
				g.setColor(0xFFFFFF);
				// A wall is drawn when the "no wall" bit is clear. The door bit is checked only
				// then.
				if ((cellFlags & 0x40) == 0) { // 北墙
					// With wallSize 4 the segments cover x-2..x+1 and x+3..x+6, leaving column x+2
					// open.
					if ((cellFlags & 0x400) != 0) {
						// 带门墙 - 左半部分
						g.fillRect(x-2, y-2, wallSize, 2);
						// 带门墙 - 右半部分
						g.fillRect(x+7-wallSize, y-2, wallSize, 2);
					} else {
						// 普通墙
						g.fillRect(x-2, y-2, 9, 2);
					}
				}
				// Same rule as the north wall, placed along the bottom edge at y+5.
				if ((cellFlags & 0x80) == 0) { // 南墙
					if ((cellFlags & 0x800) != 0) {
						// 带门墙 - 左半部分
						g.fillRect(x-2, y+6-1, wallSize, 2);
						// 带门墙 - 右半部分
						g.fillRect(x+7-wallSize, y+6-1, wallSize, 2);
					} else {
						// 普通墙
						g.fillRect(x-2, y+6-1, 9, 2);
					}
				}
				// The vertical version of the door split, using the west bits.
				if ((cellFlags & 0x100) == 0) { // 西墙
					if ((cellFlags & 0x1000) != 0) {
						// 带门墙 - 上半部分
						g.fillRect(x-2, y-2, 2, wallSize);
						// 带门墙 - 下半部分
						g.fillRect(x-2, y+7-wallSize, 2, wallSize);
					} else {
						// 普通墙
						g.fillRect(x-2, y-2, 2, 9);
					}
				}
				// The east wall is placed at x+5 with the same door split.
				if ((cellFlags & 0x200) == 0) { // 东墙
					if ((cellFlags & 0x2000) != 0) {
						// 带门墙 - 上半部分
						g.fillRect(x+6-1, y-2, 2, wallSize);
						// 带门墙 - 下半部分
						g.fillRect(x+6-1, y+7-wallSize, 2, wallSize);
					} else {
						// 普通墙
						g.fillRect(x+6-1, y-2, 2, 9); 
					}
				}
			}
		}

		// Drawn after the cells so the ring stays visible on top of the fills.
		drawPulse(g);

		// 绘制滚动文字
		if (Game.scrollMessage != null && Game.scrollMessage != "") {
			// 绘制文字层背景
			Painter.fillAlphaRect(g, 0, 161, 208, FontInfo.lineHeight, 0xA0000000);
			
			// 文字滚动
			if (scrollX < 208 + Game.scrollMessage.length() * FontInfo.charWidth) { // 208+文本宽度
				// The limit is the full travel distance. Example: 10 characters at 12 px give 328,
				// so the text moves 5 px per frame until scrollX passes 328.
				scrollX += 5;
				// The anchor is RIGHT|BOTTOM. The text's right edge starts at 208 + text width,
				// with the text just off the right side, and moves 5 px left per frame until it
				// reaches 0.
				Painter.drawOutlinedString(g, Game.scrollMessage, 208 + Game.scrollMessage.length() * FontInfo.charWidth - scrollX, 178, Graphics.BOTTOM | Graphics.RIGHT, 0x03ACFF, 0xFFFFFFFF);
			} else {
				// On the frame that resets, no text is drawn, and the scroll starts again from the
				// right edge on the next frame.
				scrollX = 0; // 重置滚动位置
			}
		}
	
		// 绘制图例
		
		g.setColor(0x00ffff);
		// The legend colours repeat the ones in the cell loop above, so a change to either must be
		// made in both places.
		g.fillRect(30, 141, 16, 16);
		g.setColor(0xffffff);
		g.drawString("密室", 50, 141, 0);
		
		g.setColor(0xff00ff);
		g.fillRect(114, 141, 16, 16);
		g.setColor(0xffffff);
		g.drawString("头目", 134, 141, 0);
		
		g.setColor(0xff0000);
		g.fillRect(30, 116, 16, 16);
		g.setColor(0xffffff);
		g.drawString("存档点", 50, 116, 0);
		
		g.setColor(0xffff00);
		g.fillRect(114, 116, 16, 16);
		g.setColor(0xffffff);
		g.drawString("传送点", 134, 116, 0);
		
		// 未探索
		g.setColor(0x808080);
		g.fillRect(30, 86, 16, 16);
		g.setColor(0xffffff);
		g.drawString("未探索", 50, 86, 0);
		
		// 已探索
		g.setColor(0x8000ff);
		g.fillRect(114, 86, 16, 16);
		g.setColor(0xffffff);
		g.drawString("已探索", 134, 86, 0);
		
		// 绘制返回提示
		g.setColor(0x00ff00);
		// The hint is anchored to the bottom-right corner of the 208x208 clip.
		g.drawString("返回", 208, 208, Graphics.BOTTOM | Graphics.RIGHT);
		
	}//render() ends
	
}//MazeScreen ends
