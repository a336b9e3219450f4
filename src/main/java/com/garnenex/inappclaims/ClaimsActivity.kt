/*
 * Hosts the in-app claims flow as a single activity. onCreate injects a presenter, interactor,
 * view and exit dialog, wires the first three together through ClaimsContract.bind, and shows the
 * view as content. The view's toolbar is installed as the action bar, and the interactor is
 * started only after all of that is in place. Back presses and the toolbar up arrow share one
 * path: when the view reports canClose, an exit dialog is shown instead of finishing, and
 * otherwise the activity finishes with a slide animation.
 */
package com.garnenex.inappclaims

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.common.di.module.ActivityContextModule
import com.garnenex.inappclaims.ClaimsContract.ClaimsInteractor
import com.garnenex.inappclaims.ClaimsContract.ClaimsPresenter
import com.garnenex.inappclaims.ClaimsContract.ClaimsViewInterface
import com.garnenex.inappclaims.di.ClaimsModule
import com.tmobile.techphd.R
import javax.inject.Inject

class ClaimsActivity : AppCompatActivity() {

   @Inject
   lateinit var claimsPresenter: ClaimsPresenter
   @Inject
   lateinit var claimsInteractor: ClaimsInteractor
   @Inject
   lateinit var claimsView: ClaimsViewInterface
   @Inject
   lateinit var claimsExitDialog: ClaimsExitDialogController

   override fun onBackPressed() {
      if (claimsView.canClose()) {
         // The listener is attached right before each show and holds a reference to this activity.
         claimsExitDialog.listener = ExitDialogListener(this)
         claimsExitDialog.show()
         return
      }
      finish()
      applySlideAnimation(this)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      (GarneNexApplication.requireDependencies() as ApplicationComponent)
         .addModules(ClaimsModule(this), ActivityContextModule(this))
         .inject(this)

      // Binding must happen before the view is used as content and before the interactor starts.
      ClaimsContract.bind(claimsView, claimsInteractor, claimsPresenter)
      setContentView(claimsView as? View)
      setSupportActionBar(claimsView.getToolbar())

      supportActionBar?.setDisplayShowTitleEnabled(true)
      supportActionBar?.apply {
         // mutate keeps the color filter from changing other users of the same drawable.
         // LightingColorFilter(WHITE, WHITE) multiplies each channel by 1 and then adds 255, which
         // clamps every channel to 255 and paints the arrow white.
         val upArrow = ContextCompat.getDrawable(this@ClaimsActivity, R.drawable.back_arrow)?.mutate()
         // If the drawable cannot be loaded, no up button is shown at all.
         if (upArrow != null) {
            setDisplayHomeAsUpEnabled(true)
            upArrow.colorFilter = LightingColorFilter(Color.WHITE, Color.WHITE)
            setHomeAsUpIndicator(upArrow)
         }
      }
      claimsInteractor.start()
   }

   override fun onCreateOptionsMenu(menu: Menu?): Boolean {
      menuInflater.inflate(R.menu.claims_toolbar_actions, menu)
      return super.onCreateOptionsMenu(menu)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         // The up arrow goes through onBackPressed, so it gets the same exit-dialog check as the
         // back key.
         android.R.id.home -> {
            onBackPressed()
            return true
         }
         // The support action falls through to super, so its result comes from the superclass.
         R.id.claims_call_support -> claimsInteractor.callSupport()
      }
      return super.onOptionsItemSelected(item)
   }

   companion object {
      @JvmStatic
      fun applySlideAnimation(activity: ClaimsActivity) {
         // The screen slides in from the left and the old one slides out to the right.
         activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
      }
   }
}
