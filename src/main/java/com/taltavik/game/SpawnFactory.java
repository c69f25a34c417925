/*
 * Turns a tile code into a new actor appended to ActorManager.actors: 11 and 12 build DropSprite,
 * 13, 14, 24 and 25 ShooterEnemy, 15 and 16 Ship, 17 and 18 ChaserEnemy, 19 and 20 FlyingSprite,
 * 21 and 22 PatrolEnemy, and 23 Pickup; any other code adds nothing.
 */
package com.taltavik.game;

public class SpawnFactory {
    public static void spawn(int type, int x, int y) {
        switch (type) {
            // x and y come from ScrollingTileMap.draw in screen pixels and are passed through
            // unchanged.
            case 11:
                ActorManager.actors.addElement(new DropSprite(x, y, 11));
                break;
            case 12:
                ActorManager.actors.addElement(new DropSprite(x, y, 12));
                break;
            case 13:
                ActorManager.actors.addElement(new ShooterEnemy(x, y, 13));
                break;
            case 14:
                ActorManager.actors.addElement(new ShooterEnemy(x, y, 14));
                break;
            case 15:                              
                ActorManager.actors.addElement(new Ship(x, y, 15));
                break;
            case 16:
                ActorManager.actors.addElement(new Ship(x, y, 16));
                break;
            case 17:
                ActorManager.actors.addElement(new ChaserEnemy(x, y, 17));
                break;
            case 18:                             
                ActorManager.actors.addElement(new ChaserEnemy(x, y, 18));
                break;
            case 19:                             
                ActorManager.actors.addElement(new FlyingSprite(x, y, 19));
                break;
            case 20:
                ActorManager.actors.addElement(new FlyingSprite(x, y, 20));
                break;
            case 21:
                ActorManager.actors.addElement(new PatrolEnemy(x, y, 21));
                break;
            case 22:
                ActorManager.actors.addElement(new PatrolEnemy(x, y, 22));
                break;
            case 23:
                // Pickup is the only actor built without the code as its type.
                ActorManager.actors.addElement(new Pickup(x, y));
                break;
            case 24:
                ActorManager.actors.addElement(new ShooterEnemy(x, y, 24));
                break;
            case 25:
                ActorManager.actors.addElement(new ShooterEnemy(x, y, 25));
        }
    }
}
