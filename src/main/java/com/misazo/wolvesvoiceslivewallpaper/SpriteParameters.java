/*
 * Holds the settings a Sprite is built from: sheet frame count, optional fixed position,
 * trajectory randomness, type, frame delay in ms, per-render vertical and horizontal speed, and a
 * behavior list. The no-argument constructor starts with one frame, a 1000 ms delay, zero speeds
 * and a single DEFAULT behavior, leaving type and position null; the full constructor starts with
 * an empty list. Sprite calls getType().equals, so the type must be set before a sprite is built
 * or drawn.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.graphics.Point;

import java.util.ArrayList;

//базовые параметры для построения спрайтов
public class SpriteParameters
{
	/**
	 * When set, read by Sprite as percentage offsets from the centre, so (0, 0) centres the
	 * sprite.
	 */
	private Point					position;
	private SpriteType				type;
	private ArrayList<SpriteBehavior>	behaviors;
	private boolean					trajectoryRandom;
	/**
	 * Sprite divides the bitmap width by this to get one frame's width.
	 */
	private int						frames;
	private int						size;
	private int						delay;
	private int						gravity;
	private int						wind;
	
	
	public SpriteParameters()
	{
		this.frames = 1;
		this.size = 1;
		this.trajectoryRandom = false;
		this.delay = 1000;
		this.gravity = 0;
		this.wind = 0;
		behaviors = new ArrayList<SpriteBehavior>();
		behaviors.add(SpriteBehavior.DEFAULT);
	}

	public SpriteParameters(int frames, int size, Point position, boolean trajectoryRandom, SpriteType type, int delay, int gravity, int wind)
	{
		this.frames = frames;
		this.size = size;
		this.position = position;
		this.trajectoryRandom = trajectoryRandom;
		this.type = type;
		behaviors = new ArrayList<SpriteBehavior>();
		this.delay = delay;
		this.gravity = gravity;
		this.wind = wind;
	}
	
	public int getFrames()
	{
		return frames;
	}
	public void setFrames(int frames)
	{
		this.frames = frames;
	}
	public int getSize()
	{
		return size;
	}
	public void setSize(int size)
	{
		this.size = size;
	}
	public Point getPosition()
	{
		return position;
	}
	public void setPosition(Point position)
	{
		this.position = position;
	}
	public boolean isTrajectoryRandom()
	{
		return trajectoryRandom;
	}
	public void setTrajectoryRandom(boolean trajectory)
	{
		this.trajectoryRandom = trajectory;
	}
	public SpriteType getType()
	{
		return type;
	}
	public void setType(SpriteType type)
	{
		this.type = type;
	}

	/**
	 * Live list; render reads SCALE and PRESS from it every frame, and duplicates are kept.
	 */
	public ArrayList<SpriteBehavior> getBehaviors()
	{
		return behaviors;
	}

	public void addBehavior(SpriteBehavior behave)
	{
		behaviors.add(behave);
	}

	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	public int getGravity()
	{
		return gravity;
	}

	public void setGravity(int gravity)
	{
		this.gravity = gravity;
	}

	public int getWind()
	{
		return wind;
	}

	public void setWind(int wind)
	{
		this.wind = wind;
	}
}
