/*
 * Animates one wallpaper sprite: each render call moves it by per-render pixel speeds, reverses or
 * respawns it at the display edges, steps through the frames of a horizontal sprite sheet on a
 * timer, and draws the current frame with type- and behavior-specific rotation, mirroring and
 * scaling. One constructor derives position, speed, frame timing and flags from a
 * SpriteParameters; the other starts a sprite at one point and moves it by the difference from
 * another, stamping its creation time. Callers set a temporary direction override through
 * setTempXDirection, setTempYDirection and setTempCounter, and render uses it up one step at a
 * time. The position Point is changed in place, so getPosition returns a live handle.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

public class Sprite
{
	private Random					randomGenerator;
	private Bitmap					spriteBitmap;
	private Point					position;
	private Rect					drawRect;
	private int						layerID;
	/**
	 * Pixels added to position on each render; the sign gives the direction, with y growing
	 * downward.
	 */
	private int						yDelta = 0, xDelta = 0;
	private int						spriteWidth = 0, spriteHeight = 0;
	private int						frameCount, frameCurrent;
	/**
	 * Time in ms of the last frame advance; because it starts at 0, the first render always
	 * advances.
	 */
	private long					timer = 0;
	private long					frameLifeTime = 0;
	/**
	 * Override directions, used only while tempCounter is above 0, multiply twice the speed
	 * magnitude.
	 */
	private int						tempYDirection = 0, tempXDirection = 0;
	private int						tempCounter = 0;
	private float					sx = 1, sxdelta;										//для SCALE
	private boolean					expand, PENDULUM, ROTATE;							//для PRESS
	private float					expansion, expansionDelta;							//для PRESS
	private float					angleCurrent, angleRatio;							//для PENDULUM и ROTATE
	private SpriteParameters		spriteParameters;
	private int[]					signs;
	private int						xDirection;
	private float					scaleRatio;
	private Boolean					trajectoryRandom;
	private int						displayHeight, displayWidth;
	private long					starded;
	
	public Sprite(Context context, int layerID, Bitmap bitmap, SpriteParameters spriteParams, int displayWidth, int displayHeight, float xOffset, int backWidth, int backHeight)
	{
		this.randomGenerator = new Random();
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.signs = new int[]{-1, 1};
		this.layerID = layerID;
		this.scaleRatio = 1;
		spriteParameters = spriteParams;
		
		//задаем позицию спрайта
		if(spriteParameters.getPosition() != null)
		{
			//если задано принудительное место расположения
			trajectoryRandom = false;
			// This Point belongs to the parameters object; it is replaced by a new Point at the
			// end of the constructor, so render's in-place moves never touch it.
			position = spriteParameters.getPosition();
			yDelta = spriteParameters.getGravity();
			xDelta = spriteParameters.getWind();
			frameLifeTime = spriteParameters.getDelay();
		}
		else
		{
			if(spriteParameters.getType().equals(SpriteType.CLOUD) || spriteParameters.getType().equals(SpriteType.BIRD))
			{
				//все облака, а также птицы, появляются вверху, остальные - где угодно
				position = new Point(randomGenerator.nextInt(displayWidth), randomGenerator.nextInt(displayHeight / 4));
			}
			else
			{
				position = new Point(randomGenerator.nextInt(displayWidth), randomGenerator.nextInt(displayHeight));
			}
			if(spriteParameters.isTrajectoryRandom())
			{
				//если траектория задана случайной
				trajectoryRandom = true;
				// Draw scale of 0.5 to 1.0 in steps of 0.1: nextInt(6) gives 0 to 5, plus 5,
				// divided by 10.
				scaleRatio = ((randomGenerator.nextInt(6) + 5) / 10f) ;
				
				if(spriteParameters.getType().equals(SpriteType.RAIN))
				{
					//дождь всегда падает со стандартной скоростью
					yDelta = spriteParameters.getGravity();
					xDelta = spriteParameters.getWind();
				}
				else
				{
					// Multiplies the base speed by a factor in [1, 2) and truncates toward zero;
					// gravity 3 with factor 1.6 gives 4.8, stored as 4.
					yDelta = (int) (spriteParameters.getGravity() * (1 + randomGenerator.nextDouble()));
					xDelta = (int) (spriteParameters.getWind() * (1 + randomGenerator.nextDouble()));
				}
				// Faster sprites get shorter frames: delay 1000 with yDelta 4 and xDelta 2 gives
				// 1000 - 60 = 940 ms.
				frameLifeTime = spriteParameters.getDelay() - (yDelta + xDelta) * 10;
			}
			else
			{
				//если задана стандартная траектория
				trajectoryRandom = false;
				// Both speeds are still 0 here, so frameLifeTime equals the configured delay.
				frameLifeTime = spriteParameters.getDelay() - (yDelta + xDelta) * 10;
				if(spriteParameters.getType().equals(SpriteType.FISH) || spriteParameters.getType().equals(SpriteType.BIRD))
				{
					//рыба плавает в одном из двух направлений;
					//ищем добавку только если первоначальное направление не нулевое
					yDelta = spriteParameters.getGravity();
					// Adds 0 to 2 pixels of speed in the current direction, so -2 becomes -2, -3
					// or -4; a zero speed stays zero.
					if(yDelta > 0)
					{
						yDelta = yDelta + randomGenerator.nextInt(3);
					}
					else if(yDelta < 0)
					{
						yDelta = yDelta - randomGenerator.nextInt(3);
					}
					
					xDelta = spriteParameters.getWind();
					if(xDelta > 0)
					{
						xDelta = xDelta + randomGenerator.nextInt(3);
					}
					else if(xDelta < 0)
					{
						xDelta = xDelta - randomGenerator.nextInt(3);
					}
				}
				else
				{
					yDelta = spriteParameters.getGravity();
					xDelta = spriteParameters.getWind();
				}
			}
		}
		// SCALE step follows vertical speed: yDelta 3 gives 0.03 per render, and yDelta 0 leaves
		// sx at 1.
		sxdelta = -0.01f * yDelta;
		
		// Initial horizontal sign; it is not updated later and only feeds the bird mirroring check
		// in render.
		if(xDelta > 0)
		{
			xDirection = 1;
		}
		else if(xDelta < 0)
		{
			xDirection = -1;
		}
		else
		{
			xDirection = 0;
		}
		angleRatio = signs[randomGenerator.nextInt(2)];
		expansion = 0;
		expand = true;
		// 0.02, 0.12 or 0.22 per render
		expansionDelta = 0.02f + (randomGenerator.nextInt(3))/10f;
		frameCurrent = 0;
		
		// Only ROTATE and PENDULUM become flags here; SCALE and PRESS are read from the behavior
		// list on every render.
		for (SpriteBehavior behavior : spriteParameters.getBehaviors())
		{
			if(behavior != null)
			{
				if(behavior.equals(SpriteBehavior.ROTATE))
				{
					ROTATE = true;
				}
				else if(behavior.equals(SpriteBehavior.PENDULUM))
				{
					PENDULUM = true;
				}
			}	
		}
		//выставляем количество кадров для картинки
		frameCount = spriteParameters.getFrames();

		//создание прямоугольника для отображения спрайта
		drawRect = new Rect(0, 0, 0, 0);

		//заготовка под спрайт с анимацией
		spriteBitmap = bitmap;
		
		//высчитываем высоту спрайта
		spriteHeight = spriteBitmap.getHeight();

		//высчитываем ширину одного кадра спрайта
		double frameWidth = (double) spriteBitmap.getWidth() / (double) frameCount;
		// Sheet width over frame count, rounded half up: a 301-pixel sheet with 3 frames gives
		// 100.33, so 100.
		spriteWidth = round(frameWidth);

		//задаем прямоугольник с размерами одного кадра анимации
		drawRect = new Rect(0, 0, spriteWidth, spriteHeight);

		// A fixed position is read as a percentage offset from the centre, then shifted so the
		// sprite's centre lands there: x 10 with backWidth 1000 and spriteWidth 100 gives 100 +
		// 500 - 50 = 550.
		if(spriteParameters.getPosition() != null)
		{
			if(backWidth > 0)
			{
				// With a background size, y is also moved up by half the amount the background is
				// taller than the display.
				position = new Point((position.x * backWidth/100) + (backWidth/2) - (spriteWidth/2), (position.y * backHeight/100) + (backHeight/2) - (spriteHeight/2) -((backHeight-displayHeight)/2));
			}
			else
			{
				position = new Point(position.x * displayWidth/100 + (displayWidth/2) - (spriteWidth/2), (position.y * displayHeight/100) + (displayHeight/2) - (spriteHeight/2));
			}
		}
	}

	/**
	 * Starts at (xPos, yPos) and moves each render by the old point minus the new one, so going
	 * from x 100 to 120 gives xDelta -20. layerID and frameLifeTime stay 0, so the frame advances
	 * on any render in a later millisecond; ROTATE and PENDULUM are never set, SCALE keeps sx at
	 * 1, and PRESS draws at a constant 1 by 0.8.
	 */
	public Sprite(Context context, Bitmap bitmap, SpriteParameters sparkParams, int displayWidth, int displayHeight, float xOffset, int xPosOld, int yPosOld, int xPos, int yPos)
	{
		spriteParameters = sparkParams;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.randomGenerator = new Random();
		trajectoryRandom = false;
		spriteWidth = 0;
		spriteHeight = 0;
		this.timer = 0;
		frameCurrent = 0;

		//выставляем количество кадров для картинки
		frameCount = sparkParams.getFrames();

		//создание прямоугольника для отображения спрайта
		drawRect = new Rect(0, 0, 0, 0);

		//заготовка под спрайт с анимацией
		spriteBitmap = bitmap;

		//высчитываем высоту спрайта
		spriteHeight = spriteBitmap.getHeight();

		//высчитываем ширину одного кадра спрайта
		double frameWidth = (double) spriteBitmap.getWidth() / (double) frameCount;
		spriteWidth = round(frameWidth);

		//задаем прямоугольник с размерами одного кадра анимации
		drawRect = new Rect(0, 0, spriteWidth, spriteHeight);
		xDelta = xPosOld - xPos;
		yDelta = yPosOld - yPos;
		position = new Point(xPos, yPos);
		starded = System.currentTimeMillis();
	}
	
	/**
	 * Truncates and checks the fraction: 100.5 gives 101 and 100.49 gives 100, for the
	 * non-negative widths passed here.
	 */
	private int round(double value)
	{
		int newValue = (int) value;
		if(value - newValue < 0.5)
		{
			return newValue;
		}
		else
		{
			return newValue + 1;
		}
	}
	
	/**
	 * Heading in whole degrees with 0 pointing up the screen and angles growing clockwise: down
	 * (0, 3) gives 90 + 90 = 180, right gives 90, and up-left (-3, -3) gives -135 + 90 = -45,
	 * wrapped to 315.
	 */
	private int getAngleNew()
	{
		int angleNew = (int) Math.toDegrees(Math.atan2(yDelta,xDelta))+90;
		if(angleNew < 0)
		{
			angleNew = 360 + angleNew;
		}
		return angleNew;
	}
	
	/**
	 * Edge handling uses the position from before this step's move; then come the frame timer, the
	 * move, angle limits and steering, and finally transforms applied between save and restore so
	 * they do not carry over to later drawing. xPixelOffset shifts only the drawn rectangle and
	 * pivots, never the stored position.
	 */
	public void render(Canvas canvas, int xPixelOffset)
	{
		//если выходим за нижнюю границу живых обоев
		if(position.y > displayHeight && yDelta > 0)
		{
			if(spriteParameters.getType().equals(SpriteType.BUTTERFLY))
			{
				//если это бабочка, разворачиваем
				yDelta = yDelta * -1;
			}
			else
			{
				//если это все остальное, переносим наверх
				setYPosition(-randomGenerator.nextInt(displayHeight) - displayHeight / 2);
				setXPosition(randomGenerator.nextInt(displayWidth));
			}
		}
		else if(position.y < -spriteHeight && yDelta < 0)
		{
			if(spriteParameters.getType().equals(SpriteType.BUTTERFLY))
			{
				//если это бабочка, разворачиваем
				yDelta = yDelta * -1;
			}
			else
			{
				//если это все остальное, переносим вниз
				setYPosition(displayHeight);
				setXPosition(randomGenerator.nextInt(displayWidth));
			}
		}
		
		//если выходим за правую границу живых обоев
		if(position.x > displayWidth && xDelta > 0)
		{
			if(spriteParameters.getType().equals(SpriteType.BUTTERFLY))
			{
				//если это бабочка, разворачиваем
				xDelta = xDelta * -1;
			}
			else if(spriteParameters.getType().equals(SpriteType.BIRD))
			{
				//если это птица, переносим в другой конец
				setXPosition(-randomGenerator.nextInt(displayWidth));
			}
			else if(spriteParameters.getType().equals(SpriteType.RAIN))
			{
				//если это дождь
				setYPosition(-randomGenerator.nextInt(displayHeight) - spriteHeight);
				// Rain restarts above the top with x from -width/2 up to width/2, so its rightward
				// drift carries it back across the display.
				setXPosition(-(displayWidth/2) + randomGenerator.nextInt(displayWidth));
			}
			else if(spriteParameters.getType().equals(SpriteType.SNOWFALL))
			{
				//если это снегопад
				setYPosition(-randomGenerator.nextInt(displayHeight) - displayHeight/2);
				setXPosition(randomGenerator.nextInt(displayWidth));
			}
			else
			{
				//если это все остальное
				setXPosition(-spriteWidth);
				if(isTrajectoryRandom())
				{
					//перебрасываем на случайную высоту
					setYPosition(randomGenerator.nextInt(displayHeight));
				}
			}
		}
		else if(position.x < -spriteWidth && xDelta < 0)
		{
			if(spriteParameters.getType().equals(SpriteType.BUTTERFLY))
			{
				//если это бабочка, разворачиваем
				xDelta = xDelta * -1;
			}
			else if(spriteParameters.getType().equals(SpriteType.BIRD))
			{
				//если это птица, переносим в другой конец
				setXPosition(displayWidth);
			}
			else
			{
				//если это все остальное
				setXPosition(displayWidth);
				if(isTrajectoryRandom())
				{
					//перебрасываем на случайную высоту
					setYPosition(randomGenerator.nextInt(displayHeight));
				}
			}
		}
		// Advances one sheet column once more than frameLifeTime ms have passed, wrapping to 0
		// after the last frame; with spriteWidth 100, frame 2 reads source columns 200 to 300.
		long now = System.currentTimeMillis();
		if(now > timer + frameLifeTime)
		{
			timer = now;
			frameCurrent++;
			if(frameCurrent >= frameCount)
			{
				frameCurrent = 0;
			}
		}
		//сдвигаем кадр по спрайт-листу
		drawRect.left = frameCurrent * spriteWidth;
		//заносим остальные координаты
		drawRect.right = drawRect.left + spriteWidth;
		// During an override the sprite moves at twice its speed in the override directions, so
		// tempXDirection -1 with xDelta 3 moves x by -6, and an override of 0 holds that axis
		// still; at zero the directions are cleared and normal motion resumes.
		if(tempCounter > 0)
		{
			position.x = position.x + (tempXDirection * Math.abs(xDelta) * 2);
			position.y = position.y + (tempYDirection * Math.abs(yDelta) * 2);
			tempCounter--;
		}
		else
		{
			tempXDirection = 0;
			tempYDirection = 0;
			position.x = position.x + xDelta;
			position.y = position.y + yDelta;
		}
		// PENDULUM swings between about -90 and 90 degrees by flipping the step direction at
		// either limit; ROTATE resets the angle after a full turn either way.
		if(PENDULUM)
		{
			if(angleCurrent >= 90)
			{
				angleRatio = -1;
			}
			else if(angleCurrent <= -90)
			{
				angleRatio = 1;
			}
		}
		if(ROTATE)
		{
			if(angleCurrent >= 360 || angleCurrent <= -360)
			{
				//сбрасываем счетчик угла
				angleCurrent = 0;
			}
		}
		// Per-type steering; types not listed keep their course.
		if(spriteParameters.getType().equals(SpriteType.BUTTERFLY))
		{
			//для бабочки - маршрутизация примерно раз в 15 "тиков"
			trajectoryButterfly();
		}
		else if(spriteParameters.getType().equals(SpriteType.FISH))
		{
			trajectoryFish();
		}
		else if(spriteParameters.getType().equals(SpriteType.BUBBLE))
		{
			//для пузыря - маршрутизация раз в 10 "тиков"
			trajectoryBubble();
		}
		else if(spriteParameters.getType().equals(SpriteType.FIREFLY)
				|| spriteParameters.getType().equals(SpriteType.FLOWER)
				|| spriteParameters.getType().equals(SpriteType.HEART)
				|| spriteParameters.getType().equals(SpriteType.LEAF)
				|| spriteParameters.getType().equals(SpriteType.SNOW)
				|| spriteParameters.getType().equals(SpriteType.STAR))
		{
			//для всего остального - маршрутизация раз в 50 "тиков"
			trajectoryRandom();
		}
		
		//создаем прямоугольник для разметки обоев
		Rect dest = new Rect(position.x + xPixelOffset, position.y, position.x + xPixelOffset + spriteWidth, position.y + spriteHeight);
		// The transforms below compose in order around the sprite's centre, and restore discards
		// them all.
		canvas.save();

		if(trajectoryRandom)
		{
			// Only the drawing is scaled; the stored size used by the edge checks stays the same.
			canvas.scale(scaleRatio, scaleRatio, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
		}
		if(PENDULUM)
		{	
			// Each step adds angleRatio plus a random 0 to 1 degrees, so a +1 direction moves 1 to
			// 2 degrees and a -1 direction moves -1 to 0.
			angleCurrent = angleCurrent + 1*angleRatio + randomGenerator.nextFloat();
			canvas.rotate(angleCurrent, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
		}
		else if(ROTATE)
		{	
			angleCurrent = angleCurrent + 1*angleRatio + randomGenerator.nextFloat();
			canvas.rotate(angleCurrent, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
		}
		if(spriteParameters.getType().equals(SpriteType.BUTTERFLY))
		{
			canvas.rotate(getAngleNew(), position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
		}
		else if(spriteParameters.getType().equals(SpriteType.BIRD))
		{
			// Birds are mirrored while an override is active whose horizontal direction differs
			// from the initial sign, and that includes an override of 0.
			if (tempCounter > 0 && tempXDirection != xDirection)
			{
				canvas.scale(-1.0f, 1.0f, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
			}
		}
		else if(spriteParameters.getType().equals(SpriteType.RAIN))
		{
			//для дождя поворачиваем изображение в сторону вектора
			canvas.rotate(getAngleNew()-180, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
		}
		else if(spriteParameters.getType().equals(SpriteType.METEOR))
		{
			//для метеора поворачиваем изображение в сторону вектора
			canvas.rotate(getAngleNew(),
					position.x + xPixelOffset + (spriteWidth / 2),
					position.y + (spriteHeight / 2));
		}
		else if(spriteParameters.getType().equals(SpriteType.LEAF))
		{
			//листок не поворачиваем
		}
		else if(spriteParameters.getType().equals(SpriteType.FISH))
		{
			// A fish heading left is turned by its heading plus 180 and mirrored; an override
			// against the current direction adds a mirror, or applies the same turn-and-mirror
			// pair again.
			if(xDelta < 0)
			{
				//для рыбы поворачиваем изображение в сторону вектора
				canvas.rotate(getAngleNew()+180, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
				canvas.scale(-1.0f, 1.0f, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
			}
			if (tempXDirection < 0 && xDelta > 0)
			{
				canvas.scale(-1.0f, 1.0f, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
			}
			else if (tempXDirection > 0 && xDelta < 0)
			{
				canvas.rotate(getAngleNew()+180, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
				canvas.scale(-1.0f, 1.0f, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
			}
		}
		// Behaviors apply in list order, so a duplicate SCALE or PRESS entry steps its animation
		// twice per render.
		for (SpriteBehavior behavior : spriteParameters.getBehaviors())
		{
			if(behavior.equals(SpriteBehavior.SCALE))
			{
				// Draws with the current sx before stepping it; sx bounces between about 1 and -1
				// and passes near 0, where the sprite is drawn almost flat.
				canvas.scale(sx, 1, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
				if(sx >= 1)
				{
					sxdelta = -Math.abs(sxdelta);
				}
				else if(sx <= -1)
				{
					sxdelta = Math.abs(sxdelta);
				}
				sx = sx + sxdelta;
			}
			else if(behavior.equals(SpriteBehavior.PRESS))
			{	
				// Narrows and heightens by expansion, drawn before stepping: with step 0.12 it
				// runs 0, 0.12, 0.24, 0.12, about 0, so the peak can pass 0.19 and draw at 0.76 by
				// 1.04.
				canvas.scale(1-expansion,0.8f+expansion, position.x + xPixelOffset + (spriteWidth/2), position.y + (spriteHeight/2));
				if(expand)
				{
					expansion = expansion + expansionDelta;
					if(expansion > 0.19f)
					{
						expand = false;
					}
				}
				else
				{
					expansion = expansion - expansionDelta;
					if(expansion < 0.01f)
					{
						expand = true;
					}
				}
			}
		}
		//рисуем спрайт
		canvas.drawBitmap(spriteBitmap, drawRect, dest, null);
		canvas.restore();
	}
	
	/**
	 * For random-trajectory sprites, a 0 to 49 draw equal to layerID multiplies xDelta by a random
	 * sign, so half of those hits leave it unchanged; a layerID outside 0 to 49 never matches.
	 */
	private void trajectoryRandom()
	{
		if(trajectoryRandom && randomGenerator.nextInt(50) == layerID)
		{
			//изменяем скорость переноса, если это задано
			xDelta = xDelta * signs[randomGenerator.nextInt(2)];
			
		}
	}

	/**
	 * Same as trajectoryRandom with a 0 to 9 draw, so a matching layerID fires about five times as
	 * often.
	 */
	private void trajectoryBubble()
	{
		if(trajectoryRandom && randomGenerator.nextInt(10) == layerID)
		{
			//изменяем скорость переноса, если это задано
			xDelta = xDelta * signs[randomGenerator.nextInt(2)];
			
		}
	}

	/**
	 * On a 0 to 14 draw equal to layerID, picks -wind, 0 or +wind from the base parameters; a zero
	 * result forces vertical speed to plus or minus gravity so the butterfly keeps moving,
	 * otherwise vertical speed becomes -gravity, 0 or +gravity.
	 */
	private void trajectoryButterfly()
	{
		if(randomGenerator.nextInt(15) == layerID)
		{
			xDelta = spriteParameters.getWind() * (randomGenerator.nextInt(3)-1);
			if(xDelta == 0)
			{
				yDelta = spriteParameters.getGravity() * signs[randomGenerator.nextInt(2)];
			}
			else
			{
				yDelta = spriteParameters.getGravity() * (randomGenerator.nextInt(3)-1);
			}
		}
	}

	private void trajectoryFish()
	{
		//траектория рыбы не меняется, только расходуется случайное число
		randomGenerator.nextInt(15);
	}

	/**
	 * Same value as getLayerID.
	 */
	public int getID()
	{
		return layerID;
	}

	/**
	 * The live Point that render moves in place; changing it moves the sprite.
	 */
	public Point getPosition()
	{
		return position;
	}
	
	public void setPosition(Point position)
	{
		this.position = position;
	}
	
	public int getYPosition()
	{
		return position.y;
	}
	
	public int getXPosition()
	{
		return position.x;
	}
	
	public void setYPosition(int y)
	{
		position.y = y;
	}
	
	public void setXPosition(int x)
	{
		position.x = x;
	}
	
	public int getWidth()
	{
		return spriteWidth;
	}
	
	public int getHeight()
	{
		return spriteHeight;
	}
	
	/**
	 * Only read while tempCounter is above 0, multiplied by twice the absolute yDelta.
	 */
	public void setTempYDirection(int tempGravityDirection)
	{
		this.tempYDirection = tempGravityDirection;
	}

	public void setTempXDirection(int tempWindDirection)
	{
		this.tempXDirection = tempWindDirection;
	}
	
	/**
	 * Number of renders the override lasts; render clears both directions once it reaches 0.
	 */
	public void setTempCounter(int tempCounter)
	{
		this.tempCounter = tempCounter;
	}

	public int getXDelta()
	{
		return xDelta;
	}

	public int getYDelta()
	{
		return yDelta;
	}

	public boolean isTrajectoryRandom()
	{
		return trajectoryRandom;
	}
	
	public SpriteType getSpriteType()
	{
		return spriteParameters.getType();
	}

	public int getLayerID()
	{
		return layerID;
	}

	/**
	 * Creation time in ms from the point-pair constructor; 0 for sprites built from parameters.
	 */
	public long getStarded()
	{
		return starded;
	}
}
