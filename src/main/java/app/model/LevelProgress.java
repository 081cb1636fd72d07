package app.model;

/** One row of level_progress: the points a user holds for one level. */
public class LevelProgress {

    public int id, userLevel, userPoints;
    public String userName;

    public LevelProgress(int id, int userLevel, int userPoints, String userName) {
        this.id = id;
        this.userLevel = userLevel;
        this.userPoints = userPoints;
        this.userName = userName;
    }
}
