package com.garnenex.base.di

import com.garnenex.GarneNexApplication
import com.garnenex.messaging.MessagingService
import com.garnenex.registration.di.RegistrationComponent
import com.garnenex.registration.di.RegistrationModule
import com.garnenex.feature.onboarding.OnboardingComponent
import com.garnenex.feature.onboarding.OnboardingModule
import com.garnenex.feature.splash.di.SplashComponent
import com.garnenex.feature.splash.di.SplashModule
import com.garnenex.registration.verify.di.VerifyComponent
import com.garnenex.registration.verify.di.VerifyModule
import com.garnenex.verification.request.di.VerificationComponent
import com.garnenex.verification.request.di.VerificationModule
import com.garnenex.verification.validation.di.VerificationValidationComponent
import com.garnenex.verification.validation.di.VerificationValidationModule
import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.home.settings.account.di.AccountComponent
import com.garnenex.home.settings.account.di.AccountModule
import com.garnenex.home.settings.di.UserPreferenceComponent
import com.garnenex.home.settings.di.UserPreferenceModule
import com.garnenex.registration.reset.di.ResetPasswordComponent
import com.garnenex.registration.reset.di.ResetPasswordModule
import com.garnenex.support.dialog.SupportDialogActivity
import com.garnenex.support.dialog.carrier.di.CarrierSupportComponent
import com.garnenex.support.dialog.carrier.di.CarrierSupportModule
import com.garnenex.support.dialog.device.di.DeviceSupportComponent
import com.garnenex.support.dialog.device.di.DeviceSupportModule
import com.garnenex.support.dialog.policy.di.PolicySupportComponent
import com.garnenex.support.dialog.policy.di.PolicySupportModule
import dagger.Component
import com.garnenex.home.di.HomeComponent
import com.garnenex.home.di.HomeModule
import com.garnenex.feature.support.di.SupportModule
import com.garnenex.content.article.module.ContentArticleComponent
import com.garnenex.content.article.module.ContentArticleModule
import com.garnenex.content.category.di.ContentCategoryComponent
import com.garnenex.content.category.di.ContentCategoryModule
import com.garnenex.content.category.host.di.ContentCategoryHostComponent
import com.garnenex.content.category.host.di.HostModule
import com.garnenex.content.host.di.ContentHostComponent
import com.garnenex.content.host.di.ContentHostModule
import com.garnenex.support.overlay.SupportOverlayActivity
import com.garnenex.support.overlay.di.OverlayComponent
import com.garnenex.support.overlay.di.OverlayModule
import com.garnenex.home.fragment.di.HomeTabComponent
import com.garnenex.home.fragment.di.HomeTabModule
import com.garnenex.support.fab.di.SupportFabComponent
import com.garnenex.support.fab.di.SupportFabModule
import com.garnenex.protection.di.ClaimsTrackerModule
import com.garnenex.protection.di.ClaimsTrackerWidgetComponent
import com.garnenex.protection.di.MoreInformationComponent
import com.garnenex.protection.di.ProtectionComponent
import com.garnenex.protection.di.ProtectionModule
import com.garnenex.protection.di.ProtectionModule2
import com.garnenex.protection.widget.di.module.ClaimsTrackerComponent
import com.garnenex.inappclaims.di.ClaimsComponent
import com.garnenex.inappclaims.di.ClaimsModule
import com.garnenex.benefits.di.BenefitsComponent
import com.garnenex.benefits.di.BenefitsModule
import com.garnenex.content.di.ContentComponent
import com.garnenex.content.di.ContentModule
import com.garnenex.protection.di.PolicyDocumentsComponent
import com.garnenex.protection.di.DeductibleDetailsComponent
import com.garnenex.protection.di.DeductibleDetailsModule
import com.garnenex.protection.di.PolicyDocumentsModule
import com.garnenex.content.search.di.SearchComponent
import com.garnenex.content.search.di.SearchModule
import com.garnenex.protection.zipcodeconfiguration.di.ZipCodeEntryComponent
import com.garnenex.protection.zipcodeconfiguration.di.ZipCodeEntryModule

/**
 * The other version's Dagger graph. Screens reach it through GarneNexApplication.requireDependencies()
 * and open their own subcomponent with plus(module).
 */
@javax.inject.Singleton
@Component(modules = [AppModule::class])
interface ApplicationComponent {
    fun inject(application: GarneNexApplication)
    fun inject(service: MessagingService)
    fun plus(module: RegistrationModule): RegistrationComponent
    fun plus(module: ResetPasswordModule): ResetPasswordComponent
    fun plus(module: SplashModule): SplashComponent
    fun plus(module: OnboardingModule): OnboardingComponent
    fun plus(module: VerifyModule): VerifyComponent
    fun plus(module: VerificationModule): VerificationComponent
    fun plus(module: VerificationValidationModule): VerificationValidationComponent
    fun plus(module: UserPreferenceModule, context: ActivityContextModule): UserPreferenceComponent
    fun addModules(module: AccountModule): AccountComponent
    // support (part 3)
    fun inject(activity: SupportDialogActivity)
    fun plus(module: DeviceSupportModule): DeviceSupportComponent
    fun plus(module: PolicySupportModule): PolicySupportComponent
    fun plus(module: CarrierSupportModule): CarrierSupportComponent
    fun plus(module: SupportFabModule): SupportFabComponent
    fun plus(module: OverlayModule): OverlayComponent
    // home shell and its home tab
    fun activityComponent(module: HomeModule, support: SupportModule, context: ActivityContextModule): HomeComponent
    fun plus(module: HomeTabModule): HomeTabComponent
    // content hosts: a category's articles, an article
    fun plus(module: HostModule, support: SupportModule): ContentCategoryHostComponent
    fun plus(module: ContentCategoryModule): ContentCategoryComponent
    fun plus(module: ContentHostModule, support: SupportModule): ContentHostComponent
    fun plus(module: ContentArticleModule): ContentArticleComponent
    // part 2: benefits, content, protection, claims
    fun plus(module: BenefitsModule): BenefitsComponent
    fun plus(module: ContentModule): ContentComponent
    fun plus(module: PolicyDocumentsModule, context: ActivityContextModule): PolicyDocumentsComponent
    fun plus(module: DeductibleDetailsModule): DeductibleDetailsComponent
    fun plus(module: SearchModule): SearchComponent
    fun plus(module: ZipCodeEntryModule): ZipCodeEntryComponent
    // protection tab and claims
    fun plus(module: ProtectionModule2): ProtectionComponent
    fun plus(module: ProtectionModule): MoreInformationComponent
    fun plus(module: ClaimsTrackerModule): ClaimsTrackerWidgetComponent
    fun plus(
        module: com.garnenex.protection.widget.di.module.ClaimsTrackerModule,
        context: ActivityContextModule
    ): ClaimsTrackerComponent
    fun addModules(module: ClaimsModule, context: ActivityContextModule): ClaimsComponent
    // screen share (part 3)
    fun inject(activity: com.garnenex.screenshare.ui.activity.ScreenShareDeepLinkActivity)
    fun inject(activity: com.garnenex.screenshare.ui.activity.ScreenSharePINActivity)
    fun inject(activity: com.garnenex.screenshare.ui.activity.ScreenShareSessionCredentialsActivity)
    fun inject(activity: com.garnenex.screenshare.ui.activity.ScreenShareTermsAndConditionsActivity)
    fun inject(activity: com.garnenex.screenshare.ui.activity.ScreenShareActivity)
    fun inject(activity: com.garnenex.screenshare.ui.activity.CameraStreamingActivity)
    fun inject(service: com.garnenex.screenshare.service.ScreenShareService)
    // remote support (part 3)
    fun plus(module: com.garnenex.support.inputscreen.di.RemoteSupportInputModule): com.garnenex.support.inputscreen.di.RemoteSupportInputComponent
    fun remoteSupportConnectionComponent(module: com.garnenex.remote.connection.di.RemoteSupportConnectionModule): com.garnenex.remote.connection.di.RemoteSupportConnectionComponent
    fun plus(module: com.garnenex.feature.screenshare.di.ScreenShareModule): com.garnenex.feature.screenshare.di.ScreenShareComponent
    fun remoteSupportCameraStreamComponent(module: com.garnenex.support.camera.stream.RemoteSupportCameraStreamModule): com.garnenex.support.camera.stream.RemoteSupportCameraStreamComponent
    fun cameraStreamInstructionsComponent(module: com.garnenex.support.camera.instructions.di.CameraStreamInstructionsModule): com.garnenex.support.camera.instructions.di.CameraStreamInstructionsComponent
    fun plus(module: com.garnenex.remote.terms.di.TermsOfServiceModule): com.garnenex.remote.terms.di.TermsOfServiceComponent
    fun inject(service: com.garnenex.remotesupport.service.RemoteSupportService)
    fun remoteSupportSessionManager(): com.garnenex.remote.session.RemoteSupportSessionManager
    // what's new (part 1)
    fun plus(
        module: com.garnenex.feature.onboarding.WhatsNewModule,
        registration: RegistrationModule
    ): com.garnenex.feature.onboarding.WhatsNewComponent
}
