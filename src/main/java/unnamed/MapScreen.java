/*
 * Keeps a grid of bit-flagged map cells for each level and draws it as the map screen. loadLevel
 * copies a level's cells from levelData into tiles once, then sets the shared level, rowCount and
 * colCount fields. revealTile, revealAllTiles and drawMap all index with those fields, so
 * loadLevel must run before them. revealTile clears a cell's unrevealed bit and feeds
 * ExploreStats. drawMap colours each cell by its flags, outlines its edges, and adds the player's
 * pulsing ring, a scrolling message and a legend; handleAction turns the right soft key into a
 * state change.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MapScreen {
    // 存储每关的地图数据
    public static int[][] tiles = new int[20][];
    /**
     * rowCount and colCount describe the level in `level` and are set only by loadLevel; every row
     * * colCount + col index relies on them matching tiles[level].
     */
    public static int rowCount;
    public static int colCount;
    public static int level = 0; // 当前关卡索引

    // 地图数据：每组前两个元素是行数和列数，其后是各格子的标志位
    public static int[][] levelData = {
        {2, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 520, 8456, 4616, 776, 776, 264, 0, 0, 0},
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
        {2, 10, 0, 0, 0, 0, 0, 0, 0, 680, 424, 0, 8216, 4616, 776, 8456, 4616, 776, 8456, 4712, 8552, 4120}
    };
    /**
     * drawMap recomputes offsetX every frame to centre the grid, while offsetY stays fixed and
     * also places the background panel.
     */
    public static int offsetX = 50, offsetY = 30; // 偏移量
    /**
     * Length of each of the two segments drawn for a split edge. With 5, the segments along an
     * 11-pixel cell leave a 3-pixel gap in the middle.
     */
    public static int markWidth = 5; // 半边门的长度
        // 动态标志相关
    static private int pulseRadius = 2; // 标志的半径，动态变化
    /**
     * Shared across frames and messages: it resets only after passing the end of the current
     * message's travel, not when Game.scrollMessage changes.
     */
    public static int scrollOffset = 0;//滚动的偏移量

    // 加载指定关卡数据
    public static final void loadLevel(int levelIndex) {
        // A cached level is reused as it is, so cells already revealed stay revealed; only the
        // shared size and level fields are refreshed.
        if(tiles[levelIndex] != null) {
            rowCount = levelData[levelIndex][0]; // 当前关卡的行数
            colCount = levelData[levelIndex][1]; // 当前关卡的列数
            level = levelIndex;
            
            return;
        }
        else {
            // levelIndex must be below levelData.length (16 entries), even though tiles has 20
            // slots.
            level = levelIndex;
            rowCount = levelData[levelIndex][0]; // 当前关卡的行数
            colCount = levelData[levelIndex][1]; // 当前关卡的列数
            // The array is sized from the header, and the loop below writes length - 2 values into
            // it. Each entry must therefore hold exactly rowCount * colCount cells after the
            // header, e.g. 2 * 9 = 18 for level 0.
            tiles[levelIndex] = new int[rowCount * colCount];
            // 直接使用原始地图数据
            for (int i = 2; i < levelData[levelIndex].length; i++) {
                // i-2 是因为前两个元素是行数和列数，所以从第三个元素开始赋值
                tiles[levelIndex][i - 2] = levelData[levelIndex][i];
            }
        }
    }

    // 揭示指定位置的瓷砖
    //在一个地图中，使用col 和 row 一维数组的索引来表示地图上的一个位置。是一种数据结构的表示方法，将二维数据进行了一维化处理
    public static final void revealTile(int col, int row) {
        // 检查指定位置的瓷砖是否未被揭示
        if ((tiles[level][row * colCount + col] & 0x08) != 0) {
            // Clearing bit 0x08 here makes a second call on the same cell skip everything below,
            // so each cell is counted at most once. Cells without 0x08, such as zero padding, are
            // never marked or counted.
            tiles[level][row * colCount + col] &= ~0x08; // 清除未揭示标志
            tiles[level][row * colCount + col] |= 0x01; // 标记为已揭示
            // The counters advance only when Game.mapIndex is 1 or between 3 and 15. Otherwise the tile is
            // revealed without being counted.
            if (Game.mapIndex == 1 || Game.mapIndex >= 3 && Game.mapIndex <= 15) {
                ExploreStats.countMapCell(); // 更新地图探索率
                // Secret cells (bit 0x02) raise both counters: the map count above and the secret
                // count here.
                if ((tiles[level][row * colCount + col] & 0x02) != 0) {
                    ExploreStats.countSecretCell(); // 如果当前位置是密室，则更新密室探索率
                }
                // The rates are printed after each counted reveal.
                System.out.println("地图探索率：" + ExploreStats.mapRate);
                System.out.println("密室探索率：" + ExploreStats.secretRate);
            }
        }
    }
    /**
     * Only the right soft key is handled. A pending dialog wins: the screen goes to state 20 and
     * the flag is cleared, so the next press goes to state 4 instead.
     */
    public static final void handleAction() {
        if (KeyInput.isPressed(KeyInput.RIGHT_SOFT)) {
            if (DialogState.pending) {
                Game.changeState(20);
                DialogState.setMode(0);
                DialogState.pending = false;
            } else {
                Game.changeState(4);
            }
        }
    }
    /**
     * Draws a ring around the player's cell whose radius grows by one per call from 2 up to 11 and
     * then restarts at 2, so it pulses once every 10 drawMap frames. It uses the offsetX set
     * earlier in the same drawMap call.
     */
    private static void drawPulse(Graphics g) {
        // 计算角色当前所在的格子
        int roleX = (Game.player.fixedX >> 8) / 240;
        int roleY = (Game.player.fixedY >> 8) / 320;

        // 计算标志的中心位置，标志在角色所在格子的中心
        int centerX = offsetX + roleX * 11 + 4; // 中心 X 坐标
        int centerY = offsetY + roleY * 11 + 4; // 中心 Y 坐标

        // 绘制动态标志
        g.setColor(0xffffff); // 设置颜色为白色
        // drawArc takes the bounding box's corner, width and height, which is why the radius is
        // subtracted and then doubled.
        g.drawArc(centerX - pulseRadius, centerY - pulseRadius,  2 * pulseRadius, 2 * pulseRadius, 0, 360); //绘制空心圆

        // 更新标志半径
        pulseRadius++;
        if (pulseRadius >= 12) { // 最大半径限制
            pulseRadius = 2; // 回到最小半径
        }
    }
    /**
     * Works through revealTile, so already revealed cells are skipped and the explore counters
     * rise only for newly revealed cells; needs loadLevel first.
     */
    public static final void revealAllTiles() {
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                revealTile(col, row); // 揭示所有瓷砖
            }
        }
    }
    public static final void drawMap(Graphics g) {
        // Redraws the whole screen on each call and, as a side effect, advances two animations:
        // drawPulse's radius and scrollOffset.
        Game.clearScreen(g);

        // 设置裁剪区域
        g.setClip(0, 0, 320, 240); // 确保在屏幕范围内绘制
         // 绘制底层图案
        Painter.fillAlphaRect(g, 0, 0, 320, 240, 0x80000000);

        // 绘制地图背景框
        PanelRenderer.drawPanel(g, 15, offsetY-10, 290, 240-(offsetY-20) - 30-10, 0x80000000,0);
        // 计算地图的起始偏移量，使其水平居中
    offsetX = ( 320 -(colCount+1)*10 ) / 2;
        // With the centring formula above, 17 columns give (320 - 180) / 2 = 70 and 9 columns give
        // 110.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                int x = offsetX + col * 11;
                int y = offsetY + row * 11;

                int tile = tiles[level][row * colCount + col];
                // The colour comes from the first matching flag in this order, so an unrevealed
                // cell shows grey even when it is also a save point, secret or boss cell.
                if ((tiles[level][row * colCount + col] & 8) != 0) {
                    g.setColor(0x808080); // 未揭示到的部分
                } else if ((tile&0x4) != 0) {
                    g.setColor(0xff0000); // 存档点
                } else if ((tiles[level][row * colCount + col] & 2) != 0) {
                    g.setColor(0x00ffff); // 密室
                } else if ((tile & 0x10) != 0) {
                    g.setColor(0xFFFF00); // 传送点（使用黄色标记）

                } else if ((tile & 0x20) != 0){
                    g.setColor(0xff00ff); // 头目

                } else if((tiles[level][row * colCount + col]& 0x01) != 0) {
                    g.setColor(0x8000ff); // 已探索
                } else {
                    // Cells with none of these bits (value 0 in levelData) get neither a square
                    // nor edges.
                    continue; // 未知区域，跳过绘制
                }   

                // The 12-pixel square spans x - 1 to x + 10. The edges below occupy x - 2 to x - 1
                // on the left and top, and x + 9 to x + 10 on the right and bottom.
                g.fillRect(x-1, y-1, 12, 12); // x, y, width, height

                // 绘制门的逻辑（抽象化）
        
                g.setColor(0xffffff); // 设置门的颜色为白色
                // 绘制上门
                if ((tile & 0x40) == 0) {
                    // On each side, a set bit among 0x40 (top), 0x80 (bottom), 0x100 (left) and
                    // 0x200 (right) suppresses that edge. Otherwise 0x400, 0x800, 0x1000 or 0x2000
                    // splits it into two segments with a gap, and without them one 13-pixel line
                    // is drawn. For example, 520 is 0x200 | 0x08: a grey cell with top, bottom and
                    // left edges but no right edge.
                    if ((tile & 0x400) != 0) {
                        g.fillRect(x -2, y -2, markWidth, 2); // 上门一半
                        // This segment runs from x + 6 to x + 10 and the first from x - 2 to x +
                        // 2, leaving the opening at x + 3 to x + 5.
                        g.fillRect(x + 10 -markWidth + 1, y -2, markWidth, 2); // 上门的右半边
                    } 
                    else{
                        g.fillRect(x -2, y -2, 10+3, 2); // 上门
                    }
                }

                // 绘制下门
                if ((tile & 0x80) == 0) { // 检查是否有下门
                    if ((tile & 0x800) != 0) { // 有一半
                        g.fillRect(x -2, y + 10 -1, markWidth, 2); // 下门的左半边
                        g.fillRect(x + 10 -markWidth+1, y + 10 -1, markWidth, 2); // 下门的右半边
                    } else { // 门完整
                        g.fillRect(x -2, y + 10 -1, 10+3, 2); // 下门
                    }
                }

                // 绘制左门
                if ((tile & 0x100) == 0) {
                    if ((tile & 0x1000) != 0) {
                        g.fillRect(x -2, y -2, 2, markWidth); // 左门上半边
                        // The same split as the horizontal edges, applied vertically: y - 2 to y +
                        // 2 and y + 6 to y + 10.
                        g.fillRect(x -2, y + 10 -markWidth+1, 2, markWidth); // 左门下半边
                    } else {
                        g.fillRect(x -2, y -2, 2, 10+3); // 左门
                    }
                }

                // 绘制右门
                if ((tile & 0x200) == 0) {
                    if ((tile & 0x2000) != 0) {
                        g.fillRect(x + 10 -1, y -2, 2, markWidth); // 右门上半边
                        g.fillRect(x + 10 -1, y + 10 -markWidth+1, 2, markWidth); // 右门下半边
                    } else {
                        g.fillRect(x + 10 -1, y -2, 2, 10+3); // 右门
                    }
                }
            }

        }

        // 绘制动态标志
        drawPulse(g);

        // The strip is drawn whenever a message is set, even on the frame where the offset resets
        // and no text appears.
        if (Game.scrollMessage != null && Game.scrollMessage !="" ) {
            Painter.fillAlphaRect(g, 0, 193, 320, FontInfo.lineHeight, 0xa0000000);
            // The text starts len * FontInfo.charWidth pixels past the right edge and moves left 5
            // pixels per frame.
            if(scrollOffset < 320 + Game.scrollMessage.length() * FontInfo.charWidth){
                scrollOffset+=5; // 向左移动 5 像素（调整滚动速度）
                 // The text is anchored by its bottom-right corner. Its x starts at 320 + length *
                 // charWidth - 5 and reaches 0 on the last drawn frame, so 10 characters of width
                 // 12 scroll for 88 frames.
                 Painter.drawOutlinedString(g, Game.scrollMessage, 320 + Game.scrollMessage.length() * FontInfo.charWidth-scrollOffset, 210, Graphics.BOTTOM | Graphics.RIGHT, 0x3acff,0xffffffff);
            }
            else{
                scrollOffset = 0; // 重置滚动偏移量
            }
          
        }
        // 绘制图例
        g.setColor(0x00ffff); // 设置正方形颜色
        // The legend swatches reuse the cell colours chosen above: three on the left at x 30 and
        // three on the right at x 230.
        g.fillRect(30,170, 16, 16); // 绘制正方形 x, y, width, height
        // 设置文字颜色为白色
        g.setColor(0xffffff); // 设置文字颜色
        g.drawString("密室", 50, 170, 0); // 右侧文字

        // 绘制第二个正方形和对应文字
        g.setColor(0xff00ff); // 设置正方形颜色
        g.fillRect(230,170, 16, 16); // 绘制正方形
        g.setColor(0xffffff); // 设置文字颜色
        g.drawString("头目", 250, 170, 0); // 右侧文字

        // 绘制第三个正方形和对应文字
        g.setColor(0xff0000); // 设置正方形颜色
        g.fillRect(30,140, 16, 16); // 绘制正方形
        g.setColor(0xffffff); // 设置文字颜色
        g.drawString("存档点", 50, 140, 0); // 右侧文字

        // 绘制第四个正方形和对应文字
        g.setColor(0xffff00); // 设置正方形颜色
        g.fillRect(230,140, 16, 16); // 绘制正方形
        g.setColor(0xffffff); // 设置文字颜色
        g.drawString("传送点", 250, 140, 0); // 右侧文字

        // 绘制第五个正方形和对应文字
        g.setColor(0x808080); // 设置正方形颜色
        g.fillRect(30,110, 16, 16); // 绘制正方形
        g.setColor(0xffffff); // 设置文字颜色
        g.drawString("未探索", 50, 110, 0); // 右侧文字

        // 绘制第六个正方形和对应文字
        g.setColor(0x8000ff); // 设置正方形颜色
        g.fillRect(230,110, 16, 16); // 绘制正方形
        g.setColor(0xffffff); // 设置文字颜色
        g.drawString("已探索", 250, 110, 0); // 右侧文字

           // 在右下角绘制 "返回" 文本
        g.setColor(0x00ff00); // 设置颜色为绿色
        // Bottom-right label for leaving the map; handleAction reacts to the right soft key.
        g.drawString("返回", 320, 240, Graphics.BOTTOM | Graphics.RIGHT); // 绘制文本
    }





}
