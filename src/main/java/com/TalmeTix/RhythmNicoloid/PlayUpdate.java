package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * All state is static, so every instance and every game share the same lists and counters, and
 * nothing in this class clears them.
 */
public class PlayUpdate extends RNGamePlayActivity {

    private static final Random random = new Random();

    private static int beat = 0;//拍数
    static int hitsnum = 0;//every game hitnum
    static int jindu = 7;//every game note num
    private static int beatint = 0;//第几小节
    private static int timeline = 0;
    private static int timeplus = 0;
    private static float localresice = 0;
    private static boolean inplay = false;
    private static int hitcuowei = -1;//允许误差
    /**
     * Nine digits, zero padded.
     */
    private static String scorestring = "000000000";//成绩
    /**
     * Picked once when the class loads, from 0 to 4, so it stays the same for every game in the
     * process.
     */
    private static int qishi = random.nextInt(5);
    /**
     * Same range and lifetime as qishi, but drawn separately, so the two values can differ.
     */
    private static int dragqishi = random.nextInt(5);//随机生成拖动音符类型

    protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();//氧气瓶

    /**
     * Indexed first by id, then in the order the sprites were added.
     */
    protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();//tap音符AnimatedSprite
    protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();//drag音符AnimatedSprite
    protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();//hit音符AnimatedSprite

    protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();//音符遮罩
    protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();//light0
    protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();//light1
    protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();//extension
    protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();//pointup
    protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();//pointdown

    protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();//按钮
    protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();//按钮状态
    protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();//按钮状态
    protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();//按钮状态

    protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();//drag线条
    protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();//drag图标
    protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();//drag图标组成

    protected static ArrayList<ArrayList<float[]>> linelocation = new ArrayList<ArrayList<float[]>>();//linelocation

    protected static ArrayList<ArrayList<ChangeableText>> combotext = new ArrayList<ArrayList<ChangeableText>>();//combotext
    protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();//hittext

    protected static ArrayList<ArrayList<AnimatedSprite>> badA = new ArrayList<ArrayList<AnimatedSprite>>();
    protected static ArrayList<ArrayList<AnimatedSprite>> goodA = new ArrayList<ArrayList<AnimatedSprite>>();
    protected static ArrayList<ArrayList<AnimatedSprite>> greatA = new ArrayList<ArrayList<AnimatedSprite>>();
    protected static ArrayList<ArrayList<AnimatedSprite>> perfectA = new ArrayList<ArrayList<AnimatedSprite>>();
    protected static ArrayList<Integer> buillianxian = new ArrayList<Integer>();//buillianxian

    /**
     * An instance method, but it appends to the static list shared by all instances.
     */
    protected void sethp(Sprite sp) {
        hp.add(sp);
    }

    /**
     * Every setter here needs an inner list already at index id in the outer list; all outer lists
     * start empty, so a missing row throws IndexOutOfBoundsException.
     */
    protected static void settA(int id, AnimatedSpriteR sp) {
        tA.get(id).add(sp);
    }

    protected static void setdA(int id, AnimatedSpriteR sp) {
        dA.get(id).add(sp);
    }

    protected static void sethA(int id, AnimatedSpriteR sp) {
        hA.get(id).add(sp);
    }

    protected static void setmaskA(int id, Sprite sp) {
        maskA.get(id).add(sp);
    }

    protected static void setlight0A(int id, Sprite sp) {
        light0A.get(id).add(sp);
    }

    protected static void setlight1A(int id, Sprite sp) {
        light1A.get(id).add(sp);
    }

    protected static void setextensionA(int id, Sprite sp) {
        extensionA.get(id).add(sp);
    }

    protected static void setpointupA(int id, Sprite sp) {
        pointupA.get(id).add(sp);
    }

    protected static void setpointdownA(int id, Sprite sp) {
        pointdownA.get(id).add(sp);
    }

    protected static void setmovelineA(int id, Sprite sp) {
        movelineA.get(id).add(sp);
    }

    protected static void setmovepointA(int id, Sprite sp) {
        movepointA.get(id).add(sp);
    }

    protected static void setmoveringA(int id, Sprite sp) {
        moveringA.get(id).add(sp);
    }

    protected static void setlocation(int id, Sprite sp) {
        // Stores the scene position of the sprite's left edge at half its height, taken when this
        // is called; a later move of the sprite does not change the stored point. A sprite 40 high
        // gives local point (0, 20).
        linelocation.get(id).add(sp.convertLocalToSceneCoordinates(0, sp.getHeight() / 2));
    }

    protected static void setcombotext(int id,ChangeableText sp) {
        combotext.get(id).add(sp);
    }

    protected static void sethittext(int id, ChangeableText sp) {
        hittext.get(id).add(sp);
    }

    protected static void setbadA(int id, AnimatedSprite sp) {
        badA.get(id).add(sp);
    }

    protected static void setgoodA(int id, AnimatedSprite sp) {
        goodA.get(id).add(sp);
    }

    protected static void setgreatA(int id, AnimatedSprite sp) {
        greatA.get(id).add(sp);
    }

    protected static void setperfectA(int id, AnimatedSprite sp) {
        perfectA.get(id).add(sp);
    }

}
