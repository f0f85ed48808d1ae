/*
 * Binds one standings row, showing a team's record, a position string and one of two divider
 * lines, onto the views of the row layout. Each setter stores its value, sets its bit in
 * mDirtyFlags, notifies its property id and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the view groups whose inputs changed. Bit 0x8
 * forces every group to refresh, and invalidateAll sets it from the constructor. Null team counts
 * are shown as "-".
 */
package com.lanmefen.fcc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellFccStandingItemBindingImpl extends CellFccStandingItemBinding {

    /**
     * No included layouts and no views found by id alone, so mapBindings locates every view
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CellFccStandingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an 11-slot array, one slot per
        // tagged view; slot 0 holds the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CellFccStandingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0, (android.view.View) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (android.widget.ImageView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (android.view.View) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        // Clears the tags mapBindings used to find each view, so those tags are not read again as
        // binding tags.
        this.boldLine.setTag(null);
        this.draws.setTag(null);
        this.gd.setTag(null);
        this.logo.setTag(null);
        this.losses.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.normalLine.setTag(null);
        this.position.setTag(null);
        this.pts.setTag(null);
        this.wins.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance instead of binding again.
        setRootTag(root);
        // Schedules the first bind with every group marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping the per-variable bits. That loses nothing,
            // because every mask tested in executeBindings (0x9, 0xa, 0xc) includes 0x8, so all
            // three view groups are rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts as all ones, so this reports pending work before the first bind
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 8 and 9 are the same ids passed to notifyPropertyChanged. Any other id returns
        // false, which tells the caller this layout has no such variable.
        if (8 == variableId) {
            setShowLine((boolean) variable);
        }
        else if (9 == variableId) {
            setTeam((com.lanmefen.fcc.model.standing.ConferenceTeam) variable);
        }
        else if (7 == variableId) {
            setPos((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLine(boolean ShowLine) {
        // The field is written before the dirty bit is set, so a bind that sees bit 0x1 also reads
        // the new value.
        this.mShowLine = ShowLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row are applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setTeam(@Nullable com.lanmefen.fcc.model.standing.ConferenceTeam Team) {
        // Bit 0x2 selects every text view, the logo and the per-view style, because all of them
        // are derived from the team.
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable java.lang.String Pos) {
        // Bit 0x4 refreshes only the position text, not its style.
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no case to handle. Changes inside a ConferenceTeam
        // reach the views only when setTeam or invalidateAll is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter running during this bind
            // sets its bit for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean showLine = mShowLine;
        com.lanmefen.fcc.model.standing.ConferenceTeam team = mTeam;
        java.lang.String pos = mPos;
        java.lang.String teamDrawsJavaLangObjectNullStringTeamDrawsToString = null;
        java.lang.Integer teamGoalsDifference = null;
        boolean teamDrawsJavaLangObjectNull = false;
        int boldLineAndroidVISIBILITYVISIBLENormalLineAndroidVISIBILITYGONE = 0;
        java.lang.String teamLossesJavaLangObjectNullStringTeamLossesToString = null;
        boolean teamGoalsDifferenceJavaLangObjectNull = false;
        java.lang.Integer teamPoints = null;
        java.lang.String teamGoalsDifferenceJavaLangObjectNullTeamGoalsDifferenceToStringJavaLangStringNull = null;
        java.lang.String teamWinsJavaLangObjectNullStringTeamWinsToString = null;
        java.lang.Integer teamDraws = null;
        java.lang.Integer teamWins = null;
        java.lang.String teamAbbrev = null;
        boolean teamLossesJavaLangObjectNull = false;
        int normalLineAndroidVISIBILITYVISIBLEBoldLineAndroidVISIBILITYGONE = 0;
        boolean teamWinsJavaLangObjectNull = false;
        boolean teamPointsJavaLangObjectNull = false;
        java.lang.String teamPointsJavaLangObjectNullStringTeamPointsToString = null;
        java.lang.Integer teamLosses = null;
        java.lang.String teamLogo = null;

        // 0x9 is the showLine bit or the full-refresh bit. The bits 0x1000 to 0x8000 set here go
        // only into the local copy, and no later check reads them.
        if ((dirtyFlags & 0x9L) != 0) {
                if (showLine) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

                // Exactly one divider line is visible: showLine true gives boldLine VISIBLE and
                // normalLine GONE, and false swaps them.
                if (showLine) {
                    boldLineAndroidVISIBILITYVISIBLENormalLineAndroidVISIBILITYGONE = android.view.View.VISIBLE;
                    normalLineAndroidVISIBILITYVISIBLEBoldLineAndroidVISIBILITYGONE = android.view.View.GONE;
                }
                else {
                    boldLineAndroidVISIBILITYVISIBLENormalLineAndroidVISIBILITYGONE = android.view.View.GONE;
                    normalLineAndroidVISIBILITYVISIBLEBoldLineAndroidVISIBILITYGONE = android.view.View.VISIBLE;
                }
        }

        // 0xa is the team bit or the full-refresh bit. If team is null, every team value below
        // stays null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (team != null) {
                    // read team.abbrev
                    teamAbbrev = team.getAbbrev();
                    // read team.draws
                    teamDraws = team.getDraws();
                    // read team.losses
                    teamLosses = team.getLosses();
                    // read team.logo
                    teamLogo = team.getLogo();
                    // read team.points
                    teamPoints = team.getPoints();
                    // read team.goalsDifference
                    teamGoalsDifference = team.getGoalsDifference();
                    // read team.wins
                    teamWins = team.getWins();
                }
        }

        // Each count is turned into text and then replaced with "-" when null. For example, draws
        // 3 gives "3", a goal difference of -2 gives "-2", and a null draws, or a null team, gives
        // "-".
        if ((dirtyFlags & 0xaL) != 0) {

                // read team.draws.toString()
                teamDrawsJavaLangObjectNullStringTeamDrawsToString = teamDraws != null ? teamDraws.toString() : null;
                // read team.losses.toString()
                teamLossesJavaLangObjectNullStringTeamLossesToString = teamLosses != null ? teamLosses.toString() : null;
                // read team.goalsDifference.toString()
                teamGoalsDifferenceJavaLangObjectNullTeamGoalsDifferenceToStringJavaLangStringNull = teamGoalsDifference != null ? teamGoalsDifference.toString() : null;
                // read team.wins.toString()
                teamWinsJavaLangObjectNullStringTeamWinsToString = teamWins != null ? teamWins.toString() : null;
                // read team.points.toString()
                teamPointsJavaLangObjectNullStringTeamPointsToString = teamPoints != null ? teamPoints.toString() : null;

                // read (team.draws.toString()) == (null)
                teamDrawsJavaLangObjectNull = (teamDrawsJavaLangObjectNullStringTeamDrawsToString) == (null);
                // read (team.losses.toString()) == (null)
                teamLossesJavaLangObjectNull = (teamLossesJavaLangObjectNullStringTeamLossesToString) == (null);
                // read (team.goalsDifference.toString()) == (null)
                teamGoalsDifferenceJavaLangObjectNull = (teamGoalsDifferenceJavaLangObjectNullTeamGoalsDifferenceToStringJavaLangStringNull) == (null);
                // read (team.wins.toString()) == (null)
                teamWinsJavaLangObjectNull = (teamWinsJavaLangObjectNullStringTeamWinsToString) == (null);
                // read (team.points.toString()) == (null)
                teamPointsJavaLangObjectNull = (teamPointsJavaLangObjectNullStringTeamPointsToString) == (null);
            // These branch bits, 0x10 through 0x20000, are written only to the local copy; none of
            // the checks below reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if(teamDrawsJavaLangObjectNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(teamLossesJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(teamGoalsDifferenceJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(teamWinsJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(teamPointsJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (team.draws.toString()) == (null) ? ("-") : (team.draws.toString())
                teamDrawsJavaLangObjectNullStringTeamDrawsToString = ((teamDrawsJavaLangObjectNull) ? ("-") : (teamDrawsJavaLangObjectNullStringTeamDrawsToString));
                // read (team.losses.toString()) == (null) ? ("-") : (team.losses.toString())
                teamLossesJavaLangObjectNullStringTeamLossesToString = ((teamLossesJavaLangObjectNull) ? ("-") : (teamLossesJavaLangObjectNullStringTeamLossesToString));
                // read (team.goalsDifference.toString()) == (null) ? ("-") : (team.goalsDifference.toString())
                teamGoalsDifferenceJavaLangObjectNullTeamGoalsDifferenceToStringJavaLangStringNull = ((teamGoalsDifferenceJavaLangObjectNull) ? ("-") : (teamGoalsDifferenceJavaLangObjectNullTeamGoalsDifferenceToStringJavaLangStringNull));
                // read (team.wins.toString()) == (null) ? ("-") : (team.wins.toString())
                teamWinsJavaLangObjectNullStringTeamWinsToString = ((teamWinsJavaLangObjectNull) ? ("-") : (teamWinsJavaLangObjectNullStringTeamWinsToString));
                // read (team.points.toString()) == (null) ? ("-") : (team.points.toString())
                teamPointsJavaLangObjectNullStringTeamPointsToString = ((teamPointsJavaLangObjectNull) ? ("-") : (teamPointsJavaLangObjectNullStringTeamPointsToString));
        }

        // Visibility is applied only when showLine or a full refresh is pending, so a team change
        // leaves the lines as they are.
        if ((dirtyFlags & 0x9L) != 0) {

            this.boldLine.setVisibility(boldLineAndroidVISIBILITYVISIBLENormalLineAndroidVISIBILITYGONE);
            this.normalLine.setVisibility(normalLineAndroidVISIBILITYVISIBLEBoldLineAndroidVISIBILITYGONE);
        }
        // Every text view in the row, including position, gets setStandingStyle with the team's
        // abbrev. Position's text is set under a different mask, so setPos alone does not restyle
        // it, and setTeam restyles it without changing its text.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.draws, teamDrawsJavaLangObjectNullStringTeamDrawsToString);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.draws, teamAbbrev);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gd, teamGoalsDifferenceJavaLangObjectNullTeamGoalsDifferenceToStringJavaLangStringNull);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.gd, teamAbbrev);
            // The logo URL is passed through as is, including null when the team or its logo is
            // null.
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadURL(this.logo, teamLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.losses, teamLossesJavaLangObjectNullStringTeamLossesToString);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.losses, teamAbbrev);
            // The name view shows the abbrev itself, not a full name. It has no "-" fallback, so a
            // null abbrev is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, teamAbbrev);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.name, teamAbbrev);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.position, teamAbbrev);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pts, teamPointsJavaLangObjectNullStringTeamPointsToString);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.pts, teamAbbrev);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wins, teamWinsJavaLangObjectNullStringTeamWinsToString);
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setStandingStyle(this.wins, teamAbbrev);
        }
        // 0xc is the pos bit or the full-refresh bit. pos is shown unchanged, and a null is not
        // replaced with "-".
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, pos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showLine
        flag 1 (0x2L): team
        flag 2 (0x4L): pos
        flag 3 (0x8L): null
    flag mapping end*/
}
