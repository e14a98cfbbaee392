/*
 * Home screen that lists the three animals. Tapping one opens the wallpaper screen with that
 * RingToneModel as the "Wallpaper" extra, and typing in the search field narrows the list. The
 * full list and the filtered shownAnimals are kept apart; the adapter always shows shownAnimals'
 * names in order, so a tapped position indexes shownAnimals directly. Each of the four buttons
 * gets a listener object built with this screen or its binding, plus a kind index of 0.
 */
package com.brarerio.animals.ringtone.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import app.ui.listeners.IndexActionClickListener
import app.ui.listeners.IndexBackClickListener
import app.ui.listeners.IndexShowMessageClickListener
import app.ui.listeners.SearchOrRingtoneClickListener
import com.brarerio.animals.ringtone.R
import com.brarerio.animals.ringtone.model.RingToneModel
import databinding.IndexBinding

class IndexActivity : AppCompatActivity() {
    lateinit var binding: IndexBinding
    private val animals = listOf(
        RingToneModel("Cat", R.raw.cat),
        RingToneModel("Dog", R.raw.dog),
        RingToneModel("Lion", R.raw.lion),
    )
    /**
     * Starts as the full list and is replaced on each query; item clicks read it, so it must
     * change in step with the adapter.
     */
    private var shownAnimals = animals

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // toMutableList matters here: the adapter's clear and addAll change the list it was given,
        // and a read-only list would refuse.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, animals.map { it.ringToneName }.toMutableList())
        binding.listAnimals.adapter = adapter
        binding.listAnimals.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, WallpaperActivity::class.java).putExtra("Wallpaper", shownAnimals[position]))
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Case-insensitive substring match: "li" keeps only Lion, and an empty query keeps
                // all three.
                shownAnimals = animals.filter { it.ringToneName.contains(newText, ignoreCase = true) }
                adapter.clear()
                adapter.addAll(shownAnimals.map { it.ringToneName })
                return true
            }
        })

        binding.btnSearch.setOnClickListener(SearchOrRingtoneClickListener(binding, 0))
        binding.btnMessage.setOnClickListener(IndexShowMessageClickListener(this))
        binding.btnBack.setOnClickListener(IndexBackClickListener(this))
        binding.btnAction.setOnClickListener(IndexActionClickListener(this, 0))
    }

    // Shows the fragment over the list; back closes it again.
    fun openFragment(fragment: Fragment) {
        // replace drops whatever fragment the container already holds, so panels never stack on
        // each other.
        supportFragmentManager.beginTransaction().replace(R.id.dialog_container, fragment).addToBackStack(null).commit()
    }
}
