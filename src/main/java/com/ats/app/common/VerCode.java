/*
 * Generates a random four-character code and draws it into a 120 by 48 bitmap with random colors,
 * position jitter and three interference lines. The code is kept on one shared instance, so
 * getCode returns the code of the last image drawn. Each createBitmap call replaces the stored
 * code.
 */
package com.ats.app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 客户端验证码：生成随机验证码并画成图片（报价对话框共用一个实例）
 */
public class VerCode {
	// 只用数字和大写字母，去掉易混的0、O、1、I
	private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final int CODE_LENGTH = 4;
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;
	private static final int LINE_COUNT = 3;

	private static VerCode instance;

	private final Random random = new Random();
	private String code;

	public static synchronized VerCode getInstance() {
		if (instance == null) {
			instance = new VerCode();
		}
		return instance;
	}

	/**
	 * 生成新的验证码并返回其图片
	 */
	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = sb.toString();

		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(HEIGHT * 2 / 3);
		// step is 120 / 5 = 24, so glyph i starts at x = 12 + 24i plus a random shift of 0 to 7.
		// That gives x from 12 up to 91, leaving room on the right for the last glyph.
		int step = WIDTH / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomColor());
			paint.setFakeBoldText(random.nextBoolean());
			// Text size is 32, and the baseline y is 36 minus a random 0 to 7, so it falls between
			// 29 and 36.
			canvas.drawText(String.valueOf(code.charAt(i)), step / 2 + i * step + random.nextInt(step / 3),
					HEIGHT * 3 / 4 - random.nextInt(HEIGHT / 6), paint);
		}
		// 干扰线
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINE_COUNT; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * 最近一次生成的验证码
	 */
	public String getCode() {
		return code;
	}

	private int randomColor() {
		// Each channel is below 160, which keeps every text and line color dark against the white
		// background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
