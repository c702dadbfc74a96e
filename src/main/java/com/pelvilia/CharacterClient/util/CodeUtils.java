/*
 * Draws image captchas and remembers the text it drew. createBitmap picks four random characters,
 * stores them in the code field of the one shared instance, then paints them with noise lines on a
 * 200 by 80 white bitmap; getCode returns that stored text. Input must be checked against
 * getCode() before the next createBitmap() call replaces it.
 */
package com.pelvilia.CharacterClient.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：画出随机字符，并记下画出的字符
 */
public class CodeUtils {

    /**
     * 52 symbols, each picked with equal chance, so a four-character code has 52^4 = 7,311,616
     * possible values.
     */
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'W', 'X', 'Y', 'Z'
    };
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 50;
    private static final int LINE_COUNT = 4;

    private static CodeUtils instance;

    private final Random random = new Random();
    private String code = "";

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    /**
     * Picks a new code and draws it: each character in its own color, size and slant, with a few
     * noise lines across. getCode() then returns this code.
     */
    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // step is 200 / 5 = 40, so character i starts at 20 + 40·i plus up to 19 more: the first
        // lands between 20 and 39, the fourth between 140 and 159.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setTextSize(FONT_SIZE - random.nextInt(10));
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) / 10 - 0.5 gives a slant from -0.5 to 0.5 in steps of 0.1, while the
            // size set above ranges from 41 to 50.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            int x = step / 2 + step * i + random.nextInt(step / 2);
            // The baseline y is 40 + 16 + 0..12, which puts it between 56 and 68 on the 80-pixel
            // height.
            int y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(HEIGHT / 6);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code last drawn by createBitmap(), "" before the first one.
     */
    public String getCode() {
        return code;
    }

    //偏深的随机颜色，在白底上看得清
    private int randomColor() {
        // Each channel is 0 to 159, so the lightest possible color is rgb(159, 159, 159).
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
