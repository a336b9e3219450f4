package com.garnenex.home.fragment.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.home.fragment.mvp.HomeTabCard
import com.tmobile.techphd.R

/** The home tab's cards; a tap goes to the listener. */
class HomeTabCardsAdapter(private val context: Context) : RecyclerView.Adapter<HomeTabCardsAdapter.CardHolder>() {
    interface Listener {
        fun onCardTapped(card: HomeTabCard)
    }

    var cards: List<HomeTabCard> = emptyList()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.home_tab_card_title)
        val description: TextView = view.findViewById(R.id.home_tab_card_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.home_tab_card, parent, false))

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        holder.title.setText(card.title)
        holder.description.setText(card.description)
        holder.itemView.setOnClickListener { listener?.onCardTapped(card) }
    }
}
