/*
 * Holds the columns of one level as public fields, which the constructor fills in the same order
 * as its parameters; every field is an int or a String, so the whole object can be serialized into
 * an intent extra.
 */
package app.game.core.level;

import java.io.Serializable;

/**
 * One row of game_list. It travels between the screens as the intent extra "nesne", so it is
 * Serializable.
 */
public class Level implements Serializable {

    /**
     * puzzle is the piece count that decides which game screen opens, and only 4 and 9 have one;
     * levelName is the number shown on the list item.
     */
    public int id, puzzle, levelName, degree, completed;
    /**
     * These are resource names rather than ids: image is resolved to a drawable by name, and the
     * tests read holder values such as frame_1 and img9 values such as piece_brown.
     */
    public String image, holder, img1, img2, img3, img4, img5, img6, img7, img8, img9;

    public Level(int id, int puzzle, int levelName, int degree, int completed, String image, String holder,
                 String img1, String img2, String img3, String img4, String img5, String img6,
                 String img7, String img8, String img9) {
        this.id = id;
        this.puzzle = puzzle;
        this.levelName = levelName;
        this.degree = degree;
        this.completed = completed;
        this.image = image;
        this.holder = holder;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.img7 = img7;
        this.img8 = img8;
        this.img9 = img9;
    }
}
