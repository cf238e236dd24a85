/*
 * Holds one scheduled event as received from the remote API and exposes it as a ContentApiItem, so
 * code written against that base type can handle events. Identity comes from the schedule number
 * and copying uses the data class copy. The base type's like, dislike and favorite state is fixed
 * at zero or false, and assignments to it are dropped.
 */
package com.nornetor.alcon.data.remote.models

/**
 * Every constructor parameter is a var, so the generated equals, hashCode and copy cover the whole
 * field list; only iltType and title are non-null strings.
 */
data class EventApiItem(
	var activeFlag: Boolean,
	var allLearners: Int,
	var archiveFlag: Boolean,
	var attendeeStatus: String?,
	var attendees: Int,
	var cancelled: Int,
	var capacity: Int,
	var city: String?,
	var closedFlag: Boolean,
	var components: String?,
	var countryCode: String?,
	var countryName: String?,
	var description: String?,
	var emailedReportDate: String?,
	var emailedReportFlag: Boolean,
	var embeddedDestination: String?,
	var embeddedStudio: String?,
	var embeddedVideo: String?,
	var eventCertificateFileId: Int,
	var eventCertificateFileName: String?,
	var eventCertificateFilePath: String?,
	var eventDateDay: Int,
	var eventDateDayNameLocalised: String?,
	var eventDateMonth: Int,
	var eventDateMonthName: String?,
	var eventDateMonthNameLocalised: String?,
	var eventDateMonthNameLocalisedShort: String?,
	var eventDateYear: Int,
	var eventFileId: Int,
	var eventFileName: String?,
	var eventFilePath: String?,
	var eventPlaceholderFileId: Int,
	var eventPlaceholderFileName: String?,
	var eventPlaceholderFilePath: String?,
	var externalLink: String?,
	var featuredFlag: Boolean,
	var hasCapacityFlag: Boolean,
	var iltCoordinatorEmail: String?,
	var iltCoordinatorName: String?,
	var iltDateEnd: String?,
	var iltDateStart: String?,
	var iltLeadTrainerEmail: String?,
	var iltModeratorEmail: String?,
	var iltScheduleBannerFileId: Int,
	var iltScheduleBannerName: String?,
	var iltScheduleBannerPath: String?,
	var iltSchedulePlaceHolderFileId: Int,
	var iltSchedulePlaceHolderName: String?,
	var iltSchedulePlaceHolderPath: String?,
	var iltType: String,
	var iltTypeID: Int,
	var iltid: Int,
	var isFuture: Boolean,
	var isRegistered: Boolean,
	var liveStreamActiveFlag: Boolean,
	var liveStreamApproverEmail: String?,
	var locationID: Int,
	var locationName: String?,
	var locationType: String?,
	var locationTypeID: Int,
	var marketID: Int,
	var onlineAvailability: Int,
	var optInDescription: String?,
	var optInFlag: Boolean,
	var pending: Int,
	var postalCode: String?,
	var privateFlag: Boolean,
	var recentlyAddedFlag: Boolean,
	var regionID: Int,
	var regionName: String?,
	var registered: Int,
	var reserve: Int,
	var salesForceCaseID: String?,
	var salesForceSchedule: Boolean,
	var scheduleDescription: String?,
	var scheduleID: Int,
	var scheduleTitle: String?,
	var stateCode: Int,
	var stateName: String?,
	var streetAddress: String?,
	var timeZoneID: String?,
	var timeZoneName: String?,
	var title: String,
	var totalMarkets: Int,
	var totalSchedules: Int,
	var tzid: String?
) : ContentApiItem() {
	// Events with the same scheduleID report the same id even when other fields differ; for
	// example, scheduleID 42 yields "42".
	override val id: String
		get() = scheduleID.toString()
	// The generated copy repeats every constructor field, and since each field is an Int, Boolean
	// or String, the result shares no mutable state with this instance.
	override fun makeCopy(): ContentApiItem {
		return copy()
	}


	// Each setter here discards its argument, so a read right after a write still gives 0 or
	// false.
	override var totalDisLikes: Int
		get() = 0
		set(totalDisLikes) {
		}
	override var disLikeValue: Boolean
		get() = false
		set(disLike) {
		}
	override var totalLikes: Int
		get() =0
		set(totalLikes) {
		}
	override var likeValue: Boolean
		get() = false
		set(like) {
		}
	override var isFavorite: Boolean
		get() = false
		set(favorite) {
		}
	// Both category ids are constants and are not derived from any field of the event.
	override val categoryId: String
		get() = ""
	override val subCategoryId: String
		get() = ""

}
