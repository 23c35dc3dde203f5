/*
 * Drives the primary-tooth part of a dental chart. It covers twenty tooth images numbered 51–55,
 * 61–65, 71–75 and 81–85, plus an outer and an inner gum image per tooth, four quadrant buttons
 * and a select-all button. Each view carries a boolean selection flag in its default tag and,
 * under R.string.tag, its tooth number or quadrant label; onClick reads both. Taps toggle numbers
 * in the fragment's selectedTeeth, selectedGumUp and selectedGumDown lists, swap the view's image
 * and log the view in imageViews, while quadrant and select-all taps replay tooth taps through
 * performClick. initializeview must run before any other method, and performAdd later paints
 * logged views with their saved images and clears every selection.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import hCue.doctorLite.DOA.ImageWithR;
import hCue.doctorLite.Fragments.DentalChartFragment;

import java.util.ArrayList;

/**
 * One instance is the click listener for every view it wires up, so onClick tells the views apart
 * only by their id.
 */
public class DentalPrimaryClass implements View.OnClickListener {

    /**
     * Inner gum images, one per tooth number. When isTeethSelected is false, taps on them edit the
     * fragment's selectedGumDown list. cleargums gives each a false flag and its tooth number
     * under R.string.tag.
     */
    private ImageView iv_pingum51;
    private ImageView iv_pingum52;
    private ImageView iv_pingum53;
    private ImageView iv_pingum54;
    private ImageView iv_pingum55;
    private ImageView iv_pingum61;
    private ImageView iv_pingum62;
    private ImageView iv_pingum63;
    private ImageView iv_pingum64;
    private ImageView iv_pingum65;
    private ImageView iv_pingum71;
    private ImageView iv_pingum72;
    private ImageView iv_pingum73;
    private ImageView iv_pingum74;
    private ImageView iv_pingum75;

    private ImageView iv_pingum81;
    private ImageView iv_pingum82;
    private ImageView iv_pingum83;
    private ImageView iv_pingum84;
    private ImageView iv_pingum85;


    /**
     * Outer gum images, one per tooth number. When isTeethSelected is false, taps on them edit the
     * fragment's selectedGumUp list; their tags are seeded by cleargums as for the inner gums.
     */
    private ImageView iv_poutgum51;
    private ImageView iv_poutgum52;
    private ImageView iv_poutgum53;
    private ImageView iv_poutgum54;
    private ImageView iv_poutgum55;
    private ImageView iv_poutgum61;
    private ImageView iv_poutgum62;
    private ImageView iv_poutgum63;
    private ImageView iv_poutgum64;
    private ImageView iv_poutgum65;
    private ImageView iv_poutgum71;
    private ImageView iv_poutgum72;
    private ImageView iv_poutgum73;
    private ImageView iv_poutgum74;
    private ImageView iv_poutgum75;

    private ImageView iv_poutgum81;
    private ImageView iv_poutgum82;
    private ImageView iv_poutgum83;
    private ImageView iv_poutgum84;
    private ImageView iv_poutgum85;
    /**
     * Select-all button. Its tap selects all twenty primary teeth when the fragment's
     * selectedTeeth list is empty, and clears them otherwise.
     */
    private ImageView iv_selectall;

    /**
     * Quadrant buttons holding the labels Q1 to Q4 under R.string.tag. The label tells setQuadrant
     * which five teeth to replay: 51–55, 61–65, 71–75 or 81–85.
     */
    private ImageView iv_primary_quadrant1;
    private ImageView iv_primary_quadrant2;
    private ImageView iv_primary_quadrant3;
    private ImageView iv_primary_quadrant4;
    /**
     * Tooth images. The default tag is true while the tooth is selected here, and R.string.tag
     * holds the tooth number assigned by resetprimaryQuadrant1 to 4.
     */
    private ImageView ivp51teeth;
    private ImageView ivp52teeth;
    private ImageView ivp53teeth;
    private ImageView ivp54teeth;
    private ImageView ivp55teeth;

    private ImageView ivp61teeth;
    private ImageView ivp62teeth;
    private ImageView ivp63teeth;
    private ImageView ivp64teeth;
    private ImageView ivp65teeth;

    private ImageView ivp71teeth;
    private ImageView ivp72teeth;
    private ImageView ivp73teeth;
    private ImageView ivp74teeth;
    private ImageView ivp75teeth;

    private ImageView ivp81teeth;
    private ImageView ivp82teeth;
    private ImageView ivp83teeth;
    private ImageView ivp84teeth;
    private ImageView ivp85teeth;

    private Activity activity;
    /**
     * Owner of the shared selectedTeeth, selectedGumUp and selectedGumDown lists. This class adds
     * to, removes from and clears those list objects directly.
     */
    private DentalChartFragment dentalChartFragment;

    /**
     * While true, a tap on any gum is forwarded to the tooth with the same number, so only
     * selectedTeeth changes. While false, each gum toggles its own number in its own list.
     */
    public boolean isTeethSelected=true;
    /**
     * Log of every tooth or gum tap since the last performAdd, pairing the view with its saved
     * drawable and its number. A view tapped twice appears twice, and performAdd empties the log.
     */
    public java.util.ArrayList<ImageWithR> imageViews = new java.util.ArrayList<>();
    View dentalview;


    /**
     * Only stores references. No view is looked up until initializeview, so every view field stays
     * null until that call.
     */
    public DentalPrimaryClass(View dentalView,DentalChartFragment mContext,FragmentActivity activity) {
        this.dentalChartFragment =mContext;
        this.activity = activity;
        this.dentalview=dentalView;
    }

    /**
     * Looks up every view from dentalView, then attaches this listener and seeds the tags. The
     * tags must exist before any tap, because onClick unboxes them with casts such as (boolean)
     * v.getTag(), and a missing tag would fail there.
     */
    public void initializeview() {
        // Each view field is assigned only in this method; an id absent from dentalView would
        // leave its field null for the setOnClickListener calls below.
        iv_selectall = (ImageView) dentalview.findViewById(R.id.iv_selectall);

        iv_primary_quadrant1 = (ImageView) dentalview.findViewById(R.id.iv_primary_quadrant1);
        iv_primary_quadrant2 = (ImageView) dentalview.findViewById(R.id.iv_primary_quadrant2);
        iv_primary_quadrant3 = (ImageView) dentalview.findViewById(R.id.iv_primary_quadrant3);
        iv_primary_quadrant4 = (ImageView) dentalview.findViewById(R.id.iv_primary_quadrant4);

        /** Quadrant 1*/
        iv_poutgum51 = (ImageView) dentalview.findViewById(R.id.iv_poutgum51);
        iv_pingum51 = (ImageView) dentalview.findViewById(R.id.iv_pingum51);

        iv_poutgum52 = (ImageView) dentalview.findViewById(R.id.iv_poutgum52);
        iv_pingum52 = (ImageView) dentalview.findViewById(R.id.iv_pingum52);

        iv_poutgum53 = (ImageView) dentalview.findViewById(R.id.iv_poutgum53);
        iv_pingum53 = (ImageView) dentalview.findViewById(R.id.iv_pingum53);

        iv_poutgum54 = (ImageView) dentalview.findViewById(R.id.iv_poutgum54);
        iv_pingum54 = (ImageView) dentalview.findViewById(R.id.iv_pingum54);

        iv_poutgum55 = (ImageView) dentalview.findViewById(R.id.iv_poutgum55);
        iv_pingum55 = (ImageView) dentalview.findViewById(R.id.iv_pingum55);

        ivp51teeth = (ImageView) dentalview.findViewById(R.id.ivp51teeth);
        ivp52teeth = (ImageView) dentalview.findViewById(R.id.ivp52teeth);
        ivp53teeth = (ImageView) dentalview.findViewById(R.id.ivp53teeth);
        ivp54teeth = (ImageView) dentalview.findViewById(R.id.ivp54teeth);
        ivp55teeth = (ImageView) dentalview.findViewById(R.id.ivp55teeth);

        /** Quadrant 2*/
        iv_poutgum61 = (ImageView) dentalview.findViewById(R.id.iv_poutgum61);
        iv_pingum61 = (ImageView) dentalview.findViewById(R.id.iv_pingum61);

        iv_poutgum62 = (ImageView) dentalview.findViewById(R.id.iv_poutgum62);
        iv_pingum62 = (ImageView) dentalview.findViewById(R.id.iv_pingum62);

        iv_poutgum63 = (ImageView) dentalview.findViewById(R.id.iv_poutgum63);
        iv_pingum63 = (ImageView) dentalview.findViewById(R.id.iv_pingum63);

        iv_poutgum64 = (ImageView) dentalview.findViewById(R.id.iv_poutgum64);
        iv_pingum64 = (ImageView) dentalview.findViewById(R.id.iv_pingum64);

        iv_poutgum65 = (ImageView) dentalview.findViewById(R.id.iv_poutgum65);
        iv_pingum65 = (ImageView) dentalview.findViewById(R.id.iv_pingum65);

        ivp61teeth = (ImageView) dentalview.findViewById(R.id.ivp61teeth);
        ivp62teeth = (ImageView) dentalview.findViewById(R.id.ivp62teeth);
        ivp63teeth = (ImageView) dentalview.findViewById(R.id.ivp63teeth);
        ivp64teeth = (ImageView) dentalview.findViewById(R.id.ivp64teeth);
        ivp65teeth = (ImageView) dentalview.findViewById(R.id.ivp65teeth);


        /** Quadrant 3*/
        iv_poutgum71 = (ImageView) dentalview.findViewById(R.id.iv_poutgum71);
        iv_pingum71 = (ImageView) dentalview.findViewById(R.id.iv_pingum71);

        iv_poutgum72 = (ImageView) dentalview.findViewById(R.id.iv_poutgum72);
        iv_pingum72 = (ImageView) dentalview.findViewById(R.id.iv_pingum72);

        iv_poutgum73 = (ImageView) dentalview.findViewById(R.id.iv_poutgum73);
        iv_pingum73 = (ImageView) dentalview.findViewById(R.id.iv_pingum73);

        iv_poutgum74 = (ImageView) dentalview.findViewById(R.id.iv_poutgum74);
        iv_pingum74 = (ImageView) dentalview.findViewById(R.id.iv_pingum74);

        iv_poutgum75 = (ImageView) dentalview.findViewById(R.id.iv_poutgum75);
        iv_pingum75 = (ImageView) dentalview.findViewById(R.id.iv_pingum75);

        ivp71teeth = (ImageView) dentalview.findViewById(R.id.ivp71teeth);
        ivp72teeth = (ImageView) dentalview.findViewById(R.id.ivp72teeth);
        ivp73teeth = (ImageView) dentalview.findViewById(R.id.ivp73teeth);
        ivp74teeth = (ImageView) dentalview.findViewById(R.id.ivp74teeth);
        ivp75teeth = (ImageView) dentalview.findViewById(R.id.ivp75teeth);


        /** Quadrant 4*/
        iv_poutgum81 = (ImageView) dentalview.findViewById(R.id.iv_poutgum81);
        iv_pingum81 = (ImageView) dentalview.findViewById(R.id.iv_pingum81);

        iv_poutgum82 = (ImageView) dentalview.findViewById(R.id.iv_poutgum82);
        iv_pingum82 = (ImageView) dentalview.findViewById(R.id.iv_pingum82);

        iv_poutgum83 = (ImageView) dentalview.findViewById(R.id.iv_poutgum83);
        iv_pingum83 = (ImageView) dentalview.findViewById(R.id.iv_pingum83);

        iv_poutgum84 = (ImageView) dentalview.findViewById(R.id.iv_poutgum84);
        iv_pingum84 = (ImageView) dentalview.findViewById(R.id.iv_pingum84);

        iv_poutgum85 = (ImageView) dentalview.findViewById(R.id.iv_poutgum85);
        iv_pingum85 = (ImageView) dentalview.findViewById(R.id.iv_pingum85);

        ivp81teeth = (ImageView) dentalview.findViewById(R.id.ivp81teeth);
        ivp82teeth = (ImageView) dentalview.findViewById(R.id.ivp82teeth);
        ivp83teeth = (ImageView) dentalview.findViewById(R.id.ivp83teeth);
        ivp84teeth = (ImageView) dentalview.findViewById(R.id.ivp84teeth);
        ivp85teeth = (ImageView) dentalview.findViewById(R.id.ivp85teeth);


        /** Resetting*/

        iv_selectall.setOnClickListener(this);
        iv_primary_quadrant1.setOnClickListener(this);
        iv_primary_quadrant2.setOnClickListener(this);
        iv_primary_quadrant3.setOnClickListener(this);
        iv_primary_quadrant4.setOnClickListener(this);
        iv_selectall.setTag(false);

        // Quadrant labels are strings, unlike the integer numbers on tooth and gum views, and
        // setQuadrant matches them case-insensitively.
        iv_primary_quadrant1.setTag(false);
        iv_primary_quadrant1.setTag(R.string.tag, "Q1");
        iv_primary_quadrant2.setTag(false);
        iv_primary_quadrant2.setTag(R.string.tag, "Q2");
        iv_primary_quadrant3.setTag(false);
        iv_primary_quadrant3.setTag(R.string.tag, "Q3");
        iv_primary_quadrant4.setTag(false);
        iv_primary_quadrant4.setTag(R.string.tag, "Q4");


        /** Gums Intialization*/

        iv_poutgum51.setOnClickListener(this);
        iv_pingum51.setOnClickListener(this);

        iv_poutgum52.setOnClickListener(this);
        iv_pingum52.setOnClickListener(this);

        iv_poutgum53.setOnClickListener(this);
        iv_pingum53.setOnClickListener(this);

        iv_poutgum54.setOnClickListener(this);
        iv_pingum54.setOnClickListener(this);

        iv_poutgum55.setOnClickListener(this);
        iv_pingum55.setOnClickListener(this);

        ivp51teeth.setOnClickListener(this);
        ivp52teeth.setOnClickListener(this);
        ivp53teeth.setOnClickListener(this);
        ivp54teeth.setOnClickListener(this);
        ivp55teeth.setOnClickListener(this);

        // Gives the five Q1 teeth a false flag and their numbers 51 to 55, so their first tap adds
        // them. Each later quadrant gets the same call once its listeners are set.
        resetprimaryQuadrant1(false);


        /** Quadrant 2*/
        iv_poutgum61.setOnClickListener(this);
        iv_pingum61.setOnClickListener(this);

        iv_poutgum62.setOnClickListener(this);
        iv_pingum62.setOnClickListener(this);

        iv_poutgum63.setOnClickListener(this);
        iv_pingum63.setOnClickListener(this);

        iv_poutgum64.setOnClickListener(this);
        iv_pingum64.setOnClickListener(this);

        iv_poutgum65.setOnClickListener(this);
        iv_pingum65.setOnClickListener(this);

        ivp61teeth.setOnClickListener(this);
        ivp62teeth.setOnClickListener(this);
        ivp63teeth.setOnClickListener(this);
        ivp64teeth.setOnClickListener(this);
        ivp65teeth.setOnClickListener(this);

        resetprimaryQuadrant2(false);


        /**Quadrant 3*/
        iv_poutgum71.setOnClickListener(this);
        iv_pingum71.setOnClickListener(this);

        iv_poutgum72.setOnClickListener(this);
        iv_pingum72.setOnClickListener(this);

        iv_poutgum73.setOnClickListener(this);
        iv_pingum73.setOnClickListener(this);

        iv_poutgum74.setOnClickListener(this);
        iv_pingum74.setOnClickListener(this);

        iv_poutgum75.setOnClickListener(this);
        iv_pingum75.setOnClickListener(this);

        ivp71teeth.setOnClickListener(this);
        ivp72teeth.setOnClickListener(this);
        ivp73teeth.setOnClickListener(this);
        ivp74teeth.setOnClickListener(this);
        ivp75teeth.setOnClickListener(this);

        resetprimaryQuadrant3(false);

        /**Quadrant 4*/
        iv_poutgum81.setOnClickListener(this);
        iv_pingum81.setOnClickListener(this);

        iv_poutgum82.setOnClickListener(this);
        iv_pingum82.setOnClickListener(this);

        iv_poutgum83.setOnClickListener(this);
        iv_pingum83.setOnClickListener(this);

        iv_poutgum84.setOnClickListener(this);
        iv_pingum84.setOnClickListener(this);

        iv_poutgum85.setOnClickListener(this);
        iv_pingum85.setOnClickListener(this);

        ivp81teeth.setOnClickListener(this);
        ivp82teeth.setOnClickListener(this);
        ivp83teeth.setOnClickListener(this);
        ivp84teeth.setOnClickListener(this);
        ivp85teeth.setOnClickListener(this);

        resetprimaryQuadrant4(false);

        // Gum tags are seeded last, in one pass over all forty gum views, after every listener is
        // in place.
        cleargums();

    }

    /**
     * Commits the current selection. Each logged view whose number is still in the matching
     * fragment list gets its saved image, then the three lists, all flags and the log are cleared.
     * For example, tapping tooth 53 once and tooth 54 twice logs three entries. Only 53 is still
     * in selectedTeeth, so only it shows p53teeth_saved, while 54 keeps the plain p54teeth set by
     * its second tap.
     */
    public void performAdd() {
        for (int i = 0; i < imageViews.size(); i++) {
            // An entry gets its saved drawable when its number is in the fragment list that
            // matches its kind of view: teeth, outer gums or inner gums. Entries for numbers that
            // were deselected are skipped and keep the image they last showed.
            if (listFor(imageViews.get(i).getImageView()).contains(imageViews.get(i).getID())) {
                imageViews.get(i).getImageView().setImageResource((int) imageViews.get(i).getDrawable());
            }
        }
        // The lists are emptied in place, so any code holding these same list objects sees them
        // empty afterwards. The paint loop above must run before this point, since it tests
        // membership in these lists.
        dentalChartFragment.selectedTeeth.clear();
        dentalChartFragment.selectedGumDown.clear();
        dentalChartFragment.selectedGumUp.clear();

        // Resetting the tooth flags to false matches the emptied lists, so the next tap on any
        // tooth adds it again rather than removing it.
        resetprimaryQuadrant1(false);
        resetprimaryQuadrant2(false);
        resetprimaryQuadrant3(false);
        resetprimaryQuadrant4(false);

        // Gum flags are reset the same way; the images painted by the loop stay on screen.
        cleargums();
        // Clearing the log last stops the next performAdd from repainting views from this round.
        imageViews.clear();
    }



    /**
     * Picks the selection list for a logged view from its layout id's resource entry name. Names
     * containing "outgum" map to selectedGumUp, names containing "ingum" map to selectedGumDown,
     * and anything else, such as ivp51teeth, maps to selectedTeeth. It depends on the layout ids
     * keeping these substrings.
     */
    private ArrayList<Integer> listFor(ImageView view) {
        String name = view.getResources().getResourceEntryName(view.getId());
        if (name.contains("outgum")) {
            return dentalChartFragment.selectedGumUp;
        }
        if (name.contains("ingum")) {
            return dentalChartFragment.selectedGumDown;
        }
        return dentalChartFragment.selectedTeeth;
    }

    /**
     * set teeth tags
     * @param isSelected
     */
    public void resetprimaryQuadrant1(boolean isSelected) {
        // Writes the same flag to all five Q1 teeth and re-stamps their numbers 51 to 55. Passing
        // true makes the next tap on each tooth only remove it; passing false makes that tap
        // toggle it.
        ivp51teeth.setTag(isSelected);
        ivp51teeth.setTag(R.string.tag, 51);

        ivp52teeth.setTag(isSelected);
        ivp52teeth.setTag(R.string.tag, 52);

        ivp53teeth.setTag(isSelected);
        ivp53teeth.setTag(R.string.tag, 53);

        ivp54teeth.setTag(isSelected);
        ivp54teeth.setTag(R.string.tag, 54);

        ivp55teeth.setTag(isSelected);
        ivp55teeth.setTag(R.string.tag, 55);
    }


    /**
     * set teeth tags
     * @param isSelected
     */
    public void resetprimaryQuadrant2(boolean isSelected) {
        // Same as the Q1 reset, for teeth 61 to 65.
        ivp61teeth.setTag(isSelected);
        ivp61teeth.setTag(R.string.tag, 61);

        ivp62teeth.setTag(isSelected);
        ivp62teeth.setTag(R.string.tag, 62);

        ivp63teeth.setTag(isSelected);
        ivp63teeth.setTag(R.string.tag, 63);

        ivp64teeth.setTag(isSelected);
        ivp64teeth.setTag(R.string.tag, 64);

        ivp65teeth.setTag(isSelected);
        ivp65teeth.setTag(R.string.tag, 65);
    }

    /**
     * set teeth tags
     * @param isSelected
     */
    public void resetprimaryQuadrant3(boolean isSelected) {
        // Same as the Q1 reset, for teeth 71 to 75.
        ivp71teeth.setTag(isSelected);
        ivp71teeth.setTag(R.string.tag, 71);

        ivp72teeth.setTag(isSelected);
        ivp72teeth.setTag(R.string.tag, 72);

        ivp73teeth.setTag(isSelected);
        ivp73teeth.setTag(R.string.tag, 73);

        ivp74teeth.setTag(isSelected);
        ivp74teeth.setTag(R.string.tag, 74);

        ivp75teeth.setTag(isSelected);
        ivp75teeth.setTag(R.string.tag, 75);
    }

    /**
     * set teeth tags
     * @param isSelected
     */
    public void resetprimaryQuadrant4(boolean isSelected) {
        // Same as the Q1 reset, for teeth 81 to 85.
        ivp81teeth.setTag(isSelected);
        ivp81teeth.setTag(R.string.tag, 81);

        ivp82teeth.setTag(isSelected);
        ivp82teeth.setTag(R.string.tag, 82);

        ivp83teeth.setTag(isSelected);
        ivp83teeth.setTag(R.string.tag, 83);

        ivp84teeth.setTag(isSelected);
        ivp84teeth.setTag(R.string.tag, 84);

        ivp85teeth.setTag(isSelected);
        ivp85teeth.setTag(R.string.tag, 85);
    }


    /**
     * Single dispatcher for every view wired in initializeview, keyed on the view id. performClick
     * calls inside it run this method again before returning, so a quadrant or select-all tap
     * finishes all its tooth updates, list edits and log entries in one pass.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_selectall:
                // The choice rests on the fragment's selectedTeeth list, not on these flags. If
                // the list is non-empty, all twenty flags are forced true, so each quadrant click
                // below sees a selected tooth and clears its quadrant. If it is empty, all flags
                // are forced false, so each quadrant selects its five teeth. Forcing the flags
                // first puts every quadrant into the same branch, whatever mix it had before.
                if (dentalChartFragment.selectedTeeth.size() != 0) {
                    resetprimaryQuadrant1(true);
                    resetprimaryQuadrant2(true);
                    resetprimaryQuadrant3(true);
                    resetprimaryQuadrant4(true);
                    iv_primary_quadrant1.performClick();
                    iv_primary_quadrant2.performClick();
                    iv_primary_quadrant3.performClick();
                    iv_primary_quadrant4.performClick();

                } else {
                    resetprimaryQuadrant1(false);
                    resetprimaryQuadrant2(false);
                    resetprimaryQuadrant3(false);
                    resetprimaryQuadrant4(false);
                    iv_primary_quadrant1.performClick();
                    iv_primary_quadrant2.performClick();
                    iv_primary_quadrant3.performClick();
                    iv_primary_quadrant4.performClick();
                }
                break;

            case R.id.iv_primary_quadrant1:
                // A single selected tooth in the quadrant makes the tap clear all five; only when
                // none of 51 to 55 is selected does it select all five. For example, with 51 and
                // 53 selected, one tap clears all five, and a second tap selects all five.
                if ((boolean)ivp51teeth.getTag()||(boolean)ivp52teeth.getTag()||(boolean)ivp53teeth.getTag()||(boolean)ivp54teeth.getTag()||(boolean)ivp55teeth.getTag()) {
                    // The button's own label is passed on so setQuadrant knows which five teeth to
                    // replay.
                    setQuadrant((ImageView) v, false, (String) v.getTag(R.string.tag));
                } else {
                    setQuadrant((ImageView) v, true, (String) v.getTag(R.string.tag));
                }
                break;
            case R.id.iv_primary_quadrant2:
                // Same rule as Q1, applied to teeth 61 to 65.
                if ((boolean)ivp61teeth.getTag()||(boolean)ivp62teeth.getTag()||(boolean)ivp63teeth.getTag()||(boolean)ivp64teeth.getTag()||(boolean)ivp65teeth.getTag()) {
                    setQuadrant((ImageView) v, false, (String) v.getTag(R.string.tag));
                } else {
                    setQuadrant((ImageView) v, true, (String) v.getTag(R.string.tag));
                }
                break;
            case R.id.iv_primary_quadrant3:
                // Same rule as Q1, applied to teeth 71 to 75.
                if ((boolean)ivp71teeth.getTag()||(boolean)ivp72teeth.getTag()||(boolean)ivp73teeth.getTag()||(boolean)ivp74teeth.getTag()||(boolean)ivp75teeth.getTag()) {
                    setQuadrant((ImageView) v, false, (String) v.getTag(R.string.tag));
                } else {
                    setQuadrant((ImageView) v, true, (String) v.getTag(R.string.tag));
                }
                break;
            case R.id.iv_primary_quadrant4:
                // Same rule as Q1, applied to teeth 81 to 85.
                if ((boolean)ivp81teeth.getTag()||(boolean)ivp82teeth.getTag()||(boolean)ivp83teeth.getTag()||(boolean)ivp84teeth.getTag()||(boolean)ivp85teeth.getTag()) {
                    setQuadrant((ImageView) v, false, (String) v.getTag(R.string.tag));
                } else {
                    setQuadrant((ImageView) v, true, (String) v.getTag(R.string.tag));
                }
                break;


                /**
                 * Teeth Click
                 * */
            case R.id.ivp51teeth:
            case R.id.ivp61teeth:
            case R.id.ivp71teeth:
            case R.id.ivp81teeth:
                // Teeth in the same position share one drawable set across quadrants, so 51, 61,
                // 71 and 81 all use the p51teeth images. The list update reads the flag before
                // setImageResourece flips it. For example, unselected tooth 61 has flag false, so
                // 61 is added, the view shows p51teeth_select and its flag becomes true. A second
                // tap removes 61 and restores p51teeth.
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (int) v.getTag(R.string.tag), (boolean) v.getTag());

                // The flag picks the next image. True, meaning currently selected, restores the
                // plain drawable; false shows the select drawable. The saved drawable is only
                // logged here for performAdd to apply.
                setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p51teeth : R.drawable.p51teeth_select, R.drawable.p51teeth_saved, (int) v.getTag(R.string.tag));

                break;

            case R.id.ivp52teeth:
            case R.id.ivp62teeth:
            case R.id.ivp72teeth:
            case R.id.ivp82teeth:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (int) v.getTag(R.string.tag), (boolean) v.getTag());

                setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p52teeth : R.drawable.p52teeth_select, R.drawable.p52teeth_saved, (int) v.getTag(R.string.tag));

                break;

            case R.id.ivp53teeth:
            case R.id.ivp63teeth:
            case R.id.ivp73teeth:
            case R.id.ivp83teeth:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (int) v.getTag(R.string.tag), (boolean) v.getTag());

                setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p53teeth : R.drawable.p53teeth_select, R.drawable.p53teeth_saved, (int) v.getTag(R.string.tag));

                break;

            case R.id.ivp54teeth:
            case R.id.ivp64teeth:
            case R.id.ivp74teeth:
            case R.id.ivp84teeth:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (int) v.getTag(R.string.tag), (boolean) v.getTag());

                setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p54teeth : R.drawable.p54teeth_select, R.drawable.p54teeth_saved, (int) v.getTag(R.string.tag));

                break;

            case R.id.ivp55teeth:
            case R.id.ivp65teeth:
            case R.id.ivp75teeth:
            case R.id.ivp85teeth:
                // Every tooth case takes the number from R.string.tag, so one case body serves the
                // matching tooth in all four quadrants.
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (int) v.getTag(R.string.tag), (boolean) v.getTag());

                setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p55teeth : R.drawable.p55teeth_select, R.drawable.p55teeth_saved, (int) v.getTag(R.string.tag));

                break;

            /**Teeth Click Ends*/





            /**
             * Upper Gums Click*/
            case R.id.iv_poutgum51:
            case R.id.iv_poutgum61:
            case R.id.iv_poutgum71:
            case R.id.iv_poutgum81:
                // With isTeethSelected false, the outer gum toggles its own number in
                // selectedGumUp using its own flag, not the tooth's. A tooth and its gums can
                // therefore be selected independently, and one number may sit in several lists at
                // once.
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p51outgum : R.drawable.p51outgum_select, R.drawable.p51outgum_saved, (int) v.getTag(R.string.tag));
                } else {
                    // Otherwise the tap is replayed on the tooth in the same position. That
                    // changes selectedTeeth and the tooth image, and leaves the gum's image and
                    // flag as they were.
                    if (v.getId() == R.id.iv_poutgum51) {
                        ivp51teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum61) {
                        ivp61teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum71) {
                        ivp71teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum81) {
                        ivp81teeth.performClick();
                    }

                }

                break;





            case R.id.iv_poutgum52:
            case R.id.iv_poutgum62:
            case R.id.iv_poutgum72:
            case R.id.iv_poutgum82:
                if (!isTeethSelected) {

                    // For example, with isTeethSelected false, tapping outer gum 72 adds 72 to
                    // selectedGumUp, shows p52outgum_select and sets the gum's flag true.
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p52outgum : R.drawable.p52outgum_select, R.drawable.p52outgum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_poutgum52) {
                        ivp52teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum62) {
                        ivp62teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum72) {
                        ivp72teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum82) {
                        ivp82teeth.performClick();
                    }

                }
                break;



            case R.id.iv_poutgum53:
            case R.id.iv_poutgum63:
            case R.id.iv_poutgum73:
            case R.id.iv_poutgum83:
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p53outgum : R.drawable.p53outgum_select, R.drawable.p53outgum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_poutgum53) {
                        ivp53teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum63) {
                        ivp63teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum73) {
                        ivp73teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum83) {
                        ivp83teeth.performClick();
                    }

                }
                break;

            case R.id.iv_poutgum54:
            case R.id.iv_poutgum64:
            case R.id.iv_poutgum74:
            case R.id.iv_poutgum84:
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p54outgum : R.drawable.p54outgum_select, R.drawable.p54outgum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_poutgum54) {
                        ivp54teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum64) {
                        ivp64teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum74) {
                        ivp74teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum84) {
                        ivp84teeth.performClick();
                    }

                }
                break;

            case R.id.iv_poutgum55:
            case R.id.iv_poutgum65:
            case R.id.iv_poutgum75:
            case R.id.iv_poutgum85:
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p55outgum : R.drawable.p55outgum_select, R.drawable.p55outgum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_poutgum55) {
                        ivp55teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum65) {
                        ivp65teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum75) {
                        ivp75teeth.performClick();
                    } else if (v.getId() == R.id.iv_poutgum85) {
                        ivp85teeth.performClick();
                    }

                }
                break;


            /**
             * Upper Gum Click(END)
             */


            case R.id.iv_pingum51:
            case R.id.iv_pingum61:
            case R.id.iv_pingum71:
            case R.id.iv_pingum81:
                // Inner gums follow the outer-gum pattern but record into selectedGumDown and use
                // the ingum drawables.
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot( dentalChartFragment.selectedGumDown, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p51ingum : R.drawable.p51ingum_select, R.drawable.p51ingum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_pingum51) {
                        ivp51teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum61) {
                        ivp61teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum71) {
                        ivp71teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum81) {
                        ivp81teeth.performClick();
                    }

                }
                break;


            case R.id.iv_pingum52:
            case R.id.iv_pingum62:
            case R.id.iv_pingum72:
            case R.id.iv_pingum82:
                if (!isTeethSelected) {

                    // For example, tapping inner gum 82 twice with isTeethSelected false adds then
                    // removes 82 in selectedGumDown and logs two entries in imageViews.
                    checkToothOrGumsExistOrNot( dentalChartFragment.selectedGumDown, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p52ingum : R.drawable.p52ingum_select, R.drawable.p52ingum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_pingum52) {
                        ivp52teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum62) {
                        ivp62teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum72) {
                        ivp72teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum82) {
                        ivp82teeth.performClick();
                    }

                }
                break;


            case R.id.iv_pingum53:
            case R.id.iv_pingum63:
            case R.id.iv_pingum73:
            case R.id.iv_pingum83:
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot( dentalChartFragment.selectedGumDown, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p53ingum : R.drawable.p53ingum_select, R.drawable.p53ingum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_pingum53) {
                        ivp53teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum63) {
                        ivp63teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum73) {
                        ivp73teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum83) {
                        ivp83teeth.performClick();
                    }

                }
                break;

            case R.id.iv_pingum54:
            case R.id.iv_pingum64:
            case R.id.iv_pingum74:
            case R.id.iv_pingum84:
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot( dentalChartFragment.selectedGumDown, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p54ingum : R.drawable.p54ingum_select, R.drawable.p54ingum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_pingum54) {
                        ivp54teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum64) {
                        ivp64teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum74) {
                        ivp74teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum84) {
                        ivp84teeth.performClick();
                    }

                }
                break;

            case R.id.iv_pingum55:
            case R.id.iv_pingum65:
            case R.id.iv_pingum75:
            case R.id.iv_pingum85:
                if (!isTeethSelected) {
                    checkToothOrGumsExistOrNot( dentalChartFragment.selectedGumDown, (int) v.getTag(R.string.tag), (boolean) v.getTag());
                    setImageResourece((ImageView) v, (boolean) v.getTag(), (boolean) v.getTag() ? R.drawable.p55ingum : R.drawable.p55ingum_select, R.drawable.p55ingum_saved, (int) v.getTag(R.string.tag));
                } else {
                    if (v.getId() == R.id.iv_pingum55) {
                        ivp55teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum65) {
                        ivp65teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum75) {
                        ivp75teeth.performClick();
                    } else if (v.getId() == R.id.iv_pingum85) {
                        ivp85teeth.performClick();
                    }
                }
                break;
            }
    }


    /**
     * check teeth or gums already exist or not
     *
     * @param selectedAll
     * @param id
     * @param isSelected
     */
    public void checkToothOrGumsExistOrNot(ArrayList<Integer> selectedAll, Integer id, boolean isSelected) {
        // id is an Integer, so the remove calls below remove by value; an int argument would make
        // ArrayList.remove treat it as an index. When the flag says not selected, the number is
        // toggled and only added if absent, so this path never creates a duplicate.
        if (!isSelected) {
            if (selectedAll.contains(id)) {
                selectedAll.remove(id);
            } else {
                selectedAll.add(id);
            }
        } else {
            // A selected flag only ever removes, so a number already missing from the list stays
            // missing instead of being re-added.
            if (selectedAll.contains(id)) {
                selectedAll.remove(id);
            }
        }
    }

    /**
     * set the selected teeth Image
     *
     * @param imageView
     * @param isSelected
     * @param imageresourece
     * @param save
     * @param id
     */
    public void setImageResourece(ImageView imageView, boolean isSelected, int imageresourece, int save, int id) {
        // Logs the view before changing it so performAdd can later apply the saved drawable. An
        // entry is added on every call, whether the tap selected or deselected.
        ImageWithR imageWithR = new ImageWithR();
        imageWithR.setImageView(imageView);
        imageWithR.setDrawable(save);
        imageWithR.setID(id);
        imageViews.add(imageWithR);

        imageView.setImageResource(imageresourece);

        // Flips the selection flag, so callers must read the flag before calling this, as onClick
        // does for its list update and image choice.
        if (isSelected) {
            imageView.setTag(false);
        } else {
            imageView.setTag(true);
        }
    }


    /**
     * setQuadrant
     *
     * @param imageView
     * @param isTrue
     * @param tag
     */
    public void setQuadrant(ImageView imageView, boolean isTrue, String tag) {
        // isTrue means select all five: the flags are cleared first, so each replayed tap adds its
        // tooth. false means clear all five: the flags are set true first, so each replayed tap
        // only removes its tooth. Without that reset, teeth already in the other state would be
        // toggled the wrong way. The button's own flag records which way it went.
        if (tag.equalsIgnoreCase("Q1")) {
            if (isTrue) {
                imageView.setTag(true);
                resetprimaryQuadrant1(false);
            } else {
                imageView.setTag(false);
                resetprimaryQuadrant1(true);
            }
            // These clicks go through onClick, so each one also logs an entry in imageViews and
            // swaps the tooth image.
            ivp51teeth.performClick();
            ivp52teeth.performClick();
            ivp53teeth.performClick();
            ivp54teeth.performClick();
            ivp55teeth.performClick();
        }
        // Each label is tested separately. initializeview gives each button exactly one of Q1 to
        // Q4, so only one branch runs per call.
        if (tag.equalsIgnoreCase("Q2")) {
            if (isTrue) {
                imageView.setTag(true);
                resetprimaryQuadrant2(false);
            } else {
                imageView.setTag(false);
                resetprimaryQuadrant2(true);
            }

            ivp61teeth.performClick();
            ivp62teeth.performClick();
            ivp63teeth.performClick();
            ivp64teeth.performClick();
            ivp65teeth.performClick();


        }
        if (tag.equalsIgnoreCase("Q3")) {
            if (isTrue) {
                imageView.setTag(true);
                resetprimaryQuadrant3(false);
            } else {
                imageView.setTag(false);
                resetprimaryQuadrant3(true);
            }
            ivp71teeth.performClick();
            ivp72teeth.performClick();
            ivp73teeth.performClick();
            ivp74teeth.performClick();
            ivp75teeth.performClick();

        }
        if (tag.equalsIgnoreCase("Q4")) {
            if (isTrue) {
                resetprimaryQuadrant4(false);
                imageView.setTag(true);
            } else {
                resetprimaryQuadrant4(true);
                imageView.setTag(false);
            }
            ivp81teeth.performClick();
            ivp82teeth.performClick();
            ivp83teeth.performClick();
            ivp84teeth.performClick();
            ivp85teeth.performClick();

        }

    }


    /**
     * Applies one View visibility value, such as View.GONE, to the twenty tooth images only. Gum
     * images, quadrant buttons and all selection state are left untouched.
     */
    public void hideorShowTeeth(int visibility) {
        ivp51teeth.setVisibility(visibility);
        ivp52teeth.setVisibility(visibility);
        ivp53teeth.setVisibility(visibility);
        ivp54teeth.setVisibility(visibility);
        ivp55teeth.setVisibility(visibility);

        ivp61teeth.setVisibility(visibility);
        ivp62teeth.setVisibility(visibility);
        ivp63teeth.setVisibility(visibility);
        ivp64teeth.setVisibility(visibility);
        ivp65teeth.setVisibility(visibility);

        ivp71teeth.setVisibility(visibility);
        ivp72teeth.setVisibility(visibility);
        ivp73teeth.setVisibility(visibility);
        ivp74teeth.setVisibility(visibility);
        ivp75teeth.setVisibility(visibility);

        ivp81teeth.setVisibility(visibility);
        ivp82teeth.setVisibility(visibility);
        ivp83teeth.setVisibility(visibility);
        ivp84teeth.setVisibility(visibility);
        ivp85teeth.setVisibility(visibility);
    }

    /**
     * Sets every gum's flag to false and re-stamps its tooth number, so the next gum tap adds
     * rather than removes. It changes no image and no fragment list.
     */
    public void cleargums() {
        iv_poutgum51.setTag(false);
        iv_poutgum51.setTag(R.string.tag, 51);

        iv_pingum51.setTag(false);
        iv_pingum51.setTag(R.string.tag, 51);

        iv_poutgum52.setTag(false);
        iv_poutgum52.setTag(R.string.tag, 52);

        iv_pingum52.setTag(false);
        iv_pingum52.setTag(R.string.tag, 52);

        iv_poutgum53.setTag(false);
        iv_poutgum53.setTag(R.string.tag, 53);

        iv_pingum53.setTag(false);
        iv_pingum53.setTag(R.string.tag, 53);

        iv_poutgum54.setTag(false);
        iv_poutgum54.setTag(R.string.tag, 54);

        iv_pingum54.setTag(false);
        iv_pingum54.setTag(R.string.tag, 54);

        iv_poutgum55.setTag(false);
        iv_poutgum55.setTag(R.string.tag, 55);

        iv_pingum55.setTag(false);
        iv_pingum55.setTag(R.string.tag, 55);

        iv_poutgum61.setTag(false);
        iv_poutgum61.setTag(R.string.tag, 61);

        iv_pingum61.setTag(false);
        iv_pingum61.setTag(R.string.tag, 61);

        iv_poutgum62.setTag(false);
        iv_poutgum62.setTag(R.string.tag, 62);

        iv_pingum62.setTag(false);
        iv_pingum62.setTag(R.string.tag, 62);

        iv_poutgum63.setTag(false);
        iv_poutgum63.setTag(R.string.tag, 63);

        iv_pingum63.setTag(false);
        iv_pingum63.setTag(R.string.tag, 63);

        iv_poutgum64.setTag(false);
        iv_poutgum64.setTag(R.string.tag, 64);

        iv_pingum64.setTag(false);
        iv_pingum64.setTag(R.string.tag, 64);

        iv_poutgum65.setTag(false);
        iv_poutgum65.setTag(R.string.tag, 65);

        iv_pingum65.setTag(false);
        iv_pingum65.setTag(R.string.tag, 65);

        iv_poutgum71.setTag(false);
        iv_poutgum71.setTag(R.string.tag, 71);

        iv_pingum71.setTag(false);
        iv_pingum71.setTag(R.string.tag, 71);

        iv_poutgum72.setTag(false);
        iv_poutgum72.setTag(R.string.tag, 72);

        iv_pingum72.setTag(false);
        iv_pingum72.setTag(R.string.tag, 72);

        iv_poutgum73.setTag(false);
        iv_poutgum73.setTag(R.string.tag, 73);

        iv_pingum73.setTag(false);
        iv_pingum73.setTag(R.string.tag, 73);

        iv_poutgum74.setTag(false);
        iv_poutgum74.setTag(R.string.tag, 74);

        iv_pingum74.setTag(false);
        iv_pingum74.setTag(R.string.tag, 74);

        iv_poutgum75.setTag(false);
        iv_poutgum75.setTag(R.string.tag, 75);

        iv_pingum75.setTag(false);
        iv_pingum75.setTag(R.string.tag, 75);

        iv_poutgum81.setTag(false);
        iv_poutgum81.setTag(R.string.tag, 81);

        iv_pingum81.setTag(false);
        iv_pingum81.setTag(R.string.tag, 81);

        iv_poutgum82.setTag(false);
        iv_poutgum82.setTag(R.string.tag, 82);

        iv_pingum82.setTag(false);
        iv_pingum82.setTag(R.string.tag, 82);

        iv_poutgum83.setTag(false);
        iv_poutgum83.setTag(R.string.tag, 83);

        iv_pingum83.setTag(false);
        iv_pingum83.setTag(R.string.tag, 83);

        iv_poutgum84.setTag(false);
        iv_poutgum84.setTag(R.string.tag, 84);

        iv_pingum84.setTag(false);
        iv_pingum84.setTag(R.string.tag, 84);

        iv_poutgum85.setTag(false);
        iv_poutgum85.setTag(R.string.tag, 85);

        iv_pingum85.setTag(false);
        iv_pingum85.setTag(R.string.tag, 85);
    }

    /**
     * deselect all gums
     */
    public void deselectAllGums() {
        // Resets the gum flags through cleargums, then restores the plain gum images. The
        // fragment's gum lists and imageViews are not changed here.
        cleargums();
        iv_poutgum51.setImageResource(R.drawable.p51outgum);
        iv_pingum51.setImageResource(R.drawable.p51ingum);

        iv_poutgum52.setImageResource(R.drawable.p52outgum);
        iv_pingum52.setImageResource(R.drawable.p52ingum);

        iv_poutgum53.setImageResource(R.drawable.p53outgum);
        iv_pingum53.setImageResource(R.drawable.p53ingum);

        iv_poutgum54.setImageResource(R.drawable.p54outgum);
        iv_pingum54.setImageResource(R.drawable.p54ingum);

        iv_poutgum55.setImageResource(R.drawable.p55outgum);
        iv_pingum55.setImageResource(R.drawable.p55ingum);


        // As with teeth, each position shares one drawable across quadrants, so gums 61, 71 and 81
        // reuse the p51 gum images.
        iv_poutgum61.setImageResource(R.drawable.p51outgum);
        iv_pingum61.setImageResource(R.drawable.p51ingum);

        iv_poutgum62.setImageResource(R.drawable.p52outgum);
        iv_pingum62.setImageResource(R.drawable.p52ingum);

        iv_poutgum63.setImageResource(R.drawable.p53outgum);
        iv_pingum63.setImageResource(R.drawable.p53ingum);

        iv_poutgum64.setImageResource(R.drawable.p54outgum);
        iv_pingum64.setImageResource(R.drawable.p54ingum);

        iv_poutgum65.setImageResource(R.drawable.p55outgum);
        iv_pingum65.setImageResource(R.drawable.p55ingum);


        iv_poutgum71.setImageResource(R.drawable.p51outgum);
        iv_pingum71.setImageResource(R.drawable.p51ingum);

        iv_poutgum72.setImageResource(R.drawable.p52outgum);
        iv_pingum72.setImageResource(R.drawable.p52ingum);

        iv_poutgum73.setImageResource(R.drawable.p53outgum);
        iv_pingum73.setImageResource(R.drawable.p53ingum);

        iv_poutgum74.setImageResource(R.drawable.p54outgum);
        iv_pingum74.setImageResource(R.drawable.p54ingum);

        iv_poutgum75.setImageResource(R.drawable.p55outgum);
        iv_pingum75.setImageResource(R.drawable.p55ingum);


        iv_poutgum81.setImageResource(R.drawable.p51outgum);
        iv_pingum81.setImageResource(R.drawable.p51ingum);

        iv_poutgum82.setImageResource(R.drawable.p52outgum);
        iv_pingum82.setImageResource(R.drawable.p52ingum);

        iv_poutgum83.setImageResource(R.drawable.p53outgum);
        iv_pingum83.setImageResource(R.drawable.p53ingum);

        iv_poutgum84.setImageResource(R.drawable.p54outgum);
        iv_pingum84.setImageResource(R.drawable.p54ingum);

        iv_poutgum85.setImageResource(R.drawable.p55outgum);
        iv_pingum85.setImageResource(R.drawable.p55ingum);
    }


    /**
     * Taps the four quadrant buttons in order, and each quadrant decides on its own. A quadrant
     * with any selected tooth is cleared, while one with none is filled. Unlike the select-all
     * tap, it does not force the flags first, so mixed quadrants can end up different.
     */
    public void performallteeth() {
        iv_primary_quadrant1.performClick();
        iv_primary_quadrant2.performClick();
        iv_primary_quadrant3.performClick();
        iv_primary_quadrant4.performClick();
    }


    /**
     * Applies one visibility value to the four quadrant buttons only; the select-all button, teeth
     * and gums keep theirs.
     */
    public void hideQuadrants(int visibilityValue) {

        iv_primary_quadrant1.setVisibility(visibilityValue);
        iv_primary_quadrant2.setVisibility(visibilityValue);
        iv_primary_quadrant3.setVisibility(visibilityValue);
        iv_primary_quadrant4.setVisibility(visibilityValue);
    }


}
