/*
 * Sprite kinds Sprite uses to choose spawn, edge, steering and rotation handling.
 */
package com.misazo.wolvesvoiceslivewallpaper;

//тип спрайта
enum SpriteType
{
	STAR, CLOUD, LEAF, FIREFLY, BIRD, BUTTERFLY, BUBBLE, DIAMOND, FLOWER, HEART, SNOW, FISH, COFFEE, NUT, RAIN, PUMPKIN, METEOR, SNOWFALL, STATIC;
}
