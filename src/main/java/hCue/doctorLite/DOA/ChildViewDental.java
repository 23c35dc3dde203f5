package hCue.doctorLite.DOA;

/**
 * One row of the soft tissue chart. Each row has a left and a right choice (in the mucosa group
 * left is Abnormal and right is Normal); the ids are the ones handed to the selection listener.
 * It lives only on screen and is never sent or parsed.
 */
public class ChildViewDental {

    private int LeftId;
    private int RightId;
    private String Name;
    private boolean Left;
    private boolean Right;

    public ChildViewDental(int leftId, int rightId, String name, boolean left, boolean right) {
        LeftId = leftId;
        RightId = rightId;
        Name = name;
        Left = left;
        Right = right;
    }

    public int getLeftId() {
        return LeftId;
    }

    public int getRightId() {
        return RightId;
    }

    public String getName() {
        return Name;
    }

    public boolean isLeft() {
        return Left;
    }

    public void setLeft(boolean left) {
        Left = left;
    }

    public boolean isRight() {
        return Right;
    }

    public void setRight(boolean right) {
        Right = right;
    }
}
