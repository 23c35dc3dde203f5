/*
 * Builds animator lists, without starting them, that expand a ViewGroup's children out of a pivot
 * point or collapse them back into it, with a matching fade of the group. Each child gets an X and
 * a Y translation, and one alpha animator for the group is appended last. All of them share the
 * same duration and start delay, so callers usually play the whole list together, for instance
 * through an AnimatorSet.
 */
package hCue.doctorLite.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ExpandAnimationUtils {

    public static List<Animator> build(final ViewGroup v, int pivotX, int pivotY, float factor, int duration, int delay){
        List<Animator> list = new ArrayList<>();
        for (int i = 0; i < v.getChildCount(); i++) {
            View a = v.getChildAt(i);
            // The child's centre is in the parent's coordinates, since getLeft and getTop are
            // relative to the parent. pivotX and pivotY must use the same space.
            int value = (a.getLeft() + (a.getWidth()/2));
            int distance = pivotX - value;

            value = (a.getTop() + (a.getHeight()/2));
            int distanceY = pivotY - value;

            // The child starts offset toward the pivot and ends at its layout position. A centre
            // of 120, a pivot of 200 and a factor of 0.5 give a start of 40 px. With a factor of 1
            // the child starts centred on the pivot.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(a, "translationX", distance * factor, 0);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(a, "translationY", distanceY * factor, 0);
            objectAnimator.setDuration(duration);
            objectAnimator.setStartDelay(delay);
            objectAnimatorY.setDuration(duration);
            objectAnimatorY.setStartDelay(delay);
            list.add(objectAnimator);
            list.add(objectAnimatorY);
        }
        ObjectAnimator ax = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        ax.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The group is made visible at the start so the fade-in can be seen when it was
                // hidden.
                v.setVisibility(View.VISIBLE);
            }
        });

        ax.setDuration(duration);
        ax.setStartDelay(delay);
        list.add(ax);
        return list;
    }
    public static List<Animator> buildReversed(final ViewGroup v, int pivotX, int pivotY, float factor, int duration, int delay){
        List<Animator> list = new ArrayList<>();
        for (int i = 0; i < v.getChildCount(); i++) {
            View a = v.getChildAt(i);
            int value = (a.getLeft() + (a.getWidth()/2));
            int distance = pivotX - value;

            value = (a.getTop() + (a.getHeight()/2));
            int distanceY = pivotY - value;

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(a, "translationX", 0, distance * factor);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(a, "translationY", 0, distanceY * factor);
            objectAnimator.setDuration(duration);
            objectAnimator.setStartDelay(delay);
            objectAnimatorY.setDuration(duration);
            objectAnimatorY.setStartDelay(delay);
            list.add(objectAnimator);
            list.add(objectAnimatorY);
        }
        ObjectAnimator ax = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        ax.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The group is hidden at the end, and its children stay translated toward the
                // pivot until the next build animates them back to 0.
                v.setVisibility(View.INVISIBLE);
            }
        });

        ax.setDuration(duration);
        ax.setStartDelay(delay);
        list.add(ax);
        return list;
    }
}
