package com.misazo.wolvesvoiceslivewallpaper;

//тип поведения спрайта, у спрайта может быть несколько поведений
enum SpriteBehavior
{
		/**
		 * DEFAULT has no effect in Sprite. ROTATE and PENDULUM are read once in the constructor,
		 * PRESS and SCALE each render.
		 */
		DEFAULT, ROTATE, PENDULUM, PRESS, SCALE;
}
