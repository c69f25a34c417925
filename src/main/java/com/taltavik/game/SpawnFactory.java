package com.taltavik.game;

public class SpawnFactory {
    /**
     * Every spawn is added to ActorManager.actors; unknown types create nothing.
     */
    public static void spawn(int type, int x, int y) {
        switch (type) {
            case 11:
                // Types 11 and 12 make drop sprites; their constructors pick frames by this type.
                DropSprite dropSprite0 = new DropSprite(x, y, 11);
                ActorManager.actors.addElement(dropSprite0);
                break;
            case 12:
                DropSprite dropSprite1 = new DropSprite(x, y, 12);
                ActorManager.actors.addElement(dropSprite1);
                break;
            case 13:
                // Types 13, 14, 24 and 25 make shooter enemies; ProjectileSprite picks snowball or
                // fireball frames from these values.
                ShooterEnemy s0 = new ShooterEnemy(x, y, 13);
                ActorManager.actors.addElement(s0);
                break;
            case 14:
                ShooterEnemy s1 = new ShooterEnemy(x, y, 14);
                ActorManager.actors.addElement(s1);
                break;
            case 15:                              
                // Types 15 and 16 make ships.
                Ship p0 = new Ship(x, y, 15);
                ActorManager.actors.addElement(p0);
                break;
            case 16:
                Ship p1 = new Ship(x, y, 16);
                ActorManager.actors.addElement(p1);
                break;
            case 17:
                ChaserEnemy ce0 = new ChaserEnemy(x, y, 17);
                ActorManager.actors.addElement(ce0);
                break;
            case 18:                             
                ChaserEnemy ce1 = new ChaserEnemy(x, y, 18);
                ActorManager.actors.addElement(ce1);
                break;
            case 19:                             
                // Types 19 and 20 make flying sprites with opposite x offsets.
                FlyingSprite flyingSprite0 = new FlyingSprite(x, y, 19);
                ActorManager.actors.addElement(flyingSprite0);
                break;
            case 20:
                FlyingSprite flyingSprite1 = new FlyingSprite(x, y, 20);
                ActorManager.actors.addElement(flyingSprite1);
                break;
            case 21:
                PatrolEnemy pe0 = new PatrolEnemy(x, y, 21);
                ActorManager.actors.addElement(pe0);
                break;
            case 22:
                PatrolEnemy pe1 = new PatrolEnemy(x, y, 22);
                ActorManager.actors.addElement(pe1);
                break;
            case 23:
                // The pickup takes no type argument.
                Pickup pickup = new Pickup(x, y);
                ActorManager.actors.addElement(pickup);
                break;
            case 24:
                ShooterEnemy s3 = new ShooterEnemy(x, y, 24);
                ActorManager.actors.addElement(s3);
                break;
            case 25:
                // Case 25 is last, so no break is needed.
                ShooterEnemy s4 = new ShooterEnemy(x, y, 25);
                ActorManager.actors.addElement(s4);
        }
    }
}
