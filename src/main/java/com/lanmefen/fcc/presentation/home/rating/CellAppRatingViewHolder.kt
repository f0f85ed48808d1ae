/*
 * Drives a rating prompt inside a list cell. bind shows the question for a step and sets up both
 * buttons. A click does not redraw the cell; it reports the next step through stepChanged, so the
 * owner must store that step and bind again. Accepting feedback or a store review is reported to
 * ratingActionListener first.
 */
package com.lanmefen.fcc.presentation.home.rating

import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellAppRatingsEncouragementBinding

/**
 * Either callback may be null; the clicks that depend on it then do nothing.
 */
class CellAppRatingViewHolder(
        var binding: CellAppRatingsEncouragementBinding,
        var ratingActionListener:RatingActionListener?,
        var stepChanged:((CellAppRatingViewHolder.RATING_STEP)->Unit)?):
    RecyclerView.ViewHolder(binding.root){

    enum class RATING_STEP{
        MAIN, FEEDBACK, REVIEW, HIDDEN
    }

    fun bind(ratingStep: RATING_STEP){

        when(ratingStep){
            RATING_STEP.MAIN -> prepareViewForMainStep()
            RATING_STEP.FEEDBACK -> prepareViewForFeedbackStep()
            RATING_STEP.REVIEW -> prepareViewForReviewStep()
            // HIDDEN keeps the label, texts and click handlers from the previous bind.
            RATING_STEP.HIDDEN -> { }
        }

    }

    /**
     * In the entry question, "not really" leads to FEEDBACK and "yes" leads to REVIEW. Handlers
     * are reassigned on every bind, so a recycled holder does not keep the clicks of an earlier
     * step.
     */
    private fun prepareViewForMainStep(){
        binding.label.text = itemView.context.getString(R.string.are_you_happy_with_your_app_experience)

        binding.leftButton.text = itemView.context.getString(R.string.not_really)
        binding.leftButton.setOnClickListener {
            stepChanged?.invoke(RATING_STEP.FEEDBACK)
        }

        binding.rightButton.text = itemView.context.getString(R.string.yes)
        binding.rightButton.setOnClickListener {
            stepChanged?.invoke(RATING_STEP.REVIEW)
        }
    }

    private fun prepareViewForFeedbackStep(){
        binding.label.text = itemView.context.getString(R.string.would_you_mind_sharing_some_feedback)

        binding.leftButton.text = itemView.context.getString(R.string.no_thanks)
        binding.leftButton.setOnClickListener {
            stepChanged?.invoke(RATING_STEP.HIDDEN)
        }

        binding.rightButton.text = itemView.context.getString(R.string.yes)
        binding.rightButton.setOnClickListener {
            // The action is reported before the step change, and both positive buttons follow this
            // order.
            ratingActionListener?.onFeedbackClicked()
            stepChanged?.invoke(RATING_STEP.HIDDEN)
        }
    }

    private fun prepareViewForReviewStep(){
        binding.label.text = itemView.context.getString(R.string.do_you_mind_rating_us_in_the_play_store)

        binding.leftButton.text = itemView.context.getString(R.string.no_thanks)
        // Declining a store review leads to the feedback question instead of hiding the prompt.
        binding.leftButton.setOnClickListener {
            stepChanged?.invoke(RATING_STEP.FEEDBACK)
        }

        binding.rightButton.text = itemView.context.getString(R.string.would_love_to)
        binding.rightButton.setOnClickListener {
            ratingActionListener?.onStoreReviewClicked()
            stepChanged?.invoke(RATING_STEP.HIDDEN)
        }
    }

}
