package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's wire shapes: every JSON field of each answer model of the app
 * (src/main/java/com/nornetor/alcon/data/remote/models), with its type. {@link #shape} writes
 * every field, so no non-null Kotlin field ever arrives missing: S "", I/L 0, D 0.0, B false,
 * A [], O {}; a field marked ? may be null.
 */
final class Models {
    private Models() {}

    private static final String SHAPES = """
        Post: message:S successful:B
        CreateTopic: message:S successful:B topicID:I
        CreateThread: message:S successful:B threadID:I
        AddComment: message:S successful:B commentID:I
        AddMessage: message:S successful:B messageID:I
        Ala: bearertoken:S nxaccesstoken:S username:S
        User: authenticationValidityTimespan:S contentEncryptionEnabled:B disclaimerAccepted:B externalId:S \
          firstLoginPasswordReseted:B firstName:S forceAuthenticationAtRelaunch:B id:I lastName:S mailbox:S \
          organisationCode:S passwordExpired:B passwordExpiryDaysLeft:I pinCodeEnabled:B profileUpdateRequired:B \
          roles:A userExtraFields:A userName:S
        SignIn: access_token:S user:O
        Learner: activeFlag:B approvalFlag:B businessUnit:S businessUnitName:S businessUnitOwner:S comment:S \
          contactMethod:S countryCode:S countryName:S credentials:S customFormID:I dateApproved:S dateCreated:S \
          dateLastModified:S dateRegistered:S departmentID:I departmentName:S email:S employeeNumber:S fileID:I \
          fileName:S filePath:S firstname:S franchiseID:S franchiseName:S graduationYear:S hireDate:S languageCode:S \
          languageName:S lastName:S learnerID:I managerEmail:S managerName:S marketID:I marketName:S optIn:B \
          pathwaysManagerFlag:B phone:S practiceAddress1:S practiceAddress2:S practiceCity:S practiceName:S \
          practicePostCode:S practiceYears:S primaryTeamLeaderEmail:S primaryTeamLeaderFirstname:S \
          primaryTeamLeaderID:I primaryTeamLeaderLastName:S reApprovalFlag:I regionID:I regionName:S \
          registeredFlag:B roleID:I roleName:S salesForceID:S siteID:I siteName:S stateCode:I stateName:S? \
          territory:S totalAssignments:I totalCourseDuration:I totalCourses:I totalCoursesCompleted:I totalEvents:I \
          username:S vrOptInFlag:B
        LearnerFlag: learnerFlagID:I learnerFlagName:S
        Franchise: franchiseID:S franchiseName:S
        Category: categoryID:S categoryName:S activeFlag:B subCategoryID:S subCategoryName:S displayName:S
        Language: languageCode:S languageName:S languageNameISO:S publishFlag:B
        CaptionLanguage: captionLanguageID:I captionLanguageName:S
        Course: approvalDate:S? assessmentIdentifier:S? assignmentID:I assignmentTitle:S? categories:S? \
          categoryID:S? closedCaptions:S? completeOnceFlag:B courseDescription:S? courseDuration:I courseThumbnail:S? \
          curriculumActiveFlag:B curriculumAssessmentID:I curriculumID:I depth:I displayOrder:I favouriteFlag:B \
          franchiseID:S? franchises:S? hierarchy:S? itemTypeID:I languageCode:S? learningIdentifier:S optIn:B \
          parentHierarchy:S? thumbsUp:B sequentialCurriculumFlag:B sequentialFlag:B subCategoryID:S? \
          subcategories:S? title:S downloaded:B totalThumbsUp:I totalThumbsDown:I thumbsDown:B \
          childCurriculumActiveFlag:B childCurriculumID:I
        LibResource: assetCategories:S? assetCategoryID:S? assetLanguageCode:S? assetSubCategories:S \
          assetSubCategoryID:S? categoryID:S categoryName:S closedCaptions:S? description:S? favouriteFlag:B \
          franchiseID:S franchises:S? thumbsUp:B resourceFileName:S resourceFilePath:S resourceID:S \
          resourceThumbName:S resourceThumbPath:S resourceTypeID:I title:S url:S video:S totalThumbsUp:I \
          totalThumbsDown:I thumbsDown:B
        Podcast: categories:S? categoryID:S? completionDate:S? dateCreated:S? dateLastModified:S departmentID:S? \
          departments:S? description:S? duration:I favouriteFlag:B franchiseID:S? franchises:S? languageCode:S? \
          learningFileID:I learningFileName:S? learningFilePath:S? learningIdentifier:S podcastID:S thumbsUp:B \
          status:S? subCategoryID:S? subcategories:S? title:S totalThumbsUp:I totalThumbsDown:I thumbsDown:B
        Collection: activeFlag:B assignmentFileID:I assignmentFileName:S assignmentFilePath:S assignmentID:I \
          assignmentLearnings:S baseDescription:S baseTitle:S dateCreated:S dateLastModified:S description:S \
          displayMode:B featuredFlag:B franchiseID:I franchiseName:S languageCode:S languageName:S privateFlag:B \
          randomLearningIdentifier:S recentlyAddedFlag:B title:S totalCourses:I totalDuration:I totalDurationInSecs:I
        CollectionAccess: assignmentID:I optedIn:B
        Event: activeFlag:B allLearners:I archiveFlag:B attendeeStatus:S? attendees:I cancelled:I capacity:I city:S? \
          closedFlag:B components:S? countryCode:S? countryName:S? description:S? emailedReportDate:S? \
          emailedReportFlag:B embeddedDestination:S? embeddedStudio:S? embeddedVideo:S? eventCertificateFileId:I \
          eventCertificateFileName:S? eventCertificateFilePath:S? eventDateDay:I eventDateDayNameLocalised:S? \
          eventDateMonth:I eventDateMonthName:S? eventDateMonthNameLocalised:S? eventDateMonthNameLocalisedShort:S? \
          eventDateYear:I eventFileId:I eventFileName:S? eventFilePath:S? eventPlaceholderFileId:I \
          eventPlaceholderFileName:S? eventPlaceholderFilePath:S? externalLink:S? featuredFlag:B hasCapacityFlag:B \
          iltCoordinatorEmail:S? iltCoordinatorName:S? iltDateEnd:S? iltDateStart:S? iltLeadTrainerEmail:S? \
          iltModeratorEmail:S? iltScheduleBannerFileId:I iltScheduleBannerName:S? iltScheduleBannerPath:S? \
          iltSchedulePlaceHolderFileId:I iltSchedulePlaceHolderName:S? iltSchedulePlaceHolderPath:S? iltType:S \
          iltTypeID:I iltid:I isFuture:B isRegistered:B liveStreamActiveFlag:B liveStreamApproverEmail:S? \
          locationID:I locationName:S? locationType:S? locationTypeID:I marketID:I onlineAvailability:I \
          optInDescription:S? optInFlag:B pending:I postalCode:S? privateFlag:B recentlyAddedFlag:B regionID:I \
          regionName:S? registered:I reserve:I salesForceCaseID:S? salesForceSchedule:B scheduleDescription:S? \
          scheduleID:I scheduleTitle:S? stateCode:I stateName:S? streetAddress:S? timeZoneID:S? timeZoneName:S? \
          title:S totalMarkets:I totalSchedules:I tzid:S?
        EventDates: eventDate:S? eventEndTime:S? eventStartTime:S?
        EventFile: dateUploaded:S fileID:I fileName:S filePath:S fileTitle:S fileTypeID:I scheduleID:I totalBytes:I
        EventComponents: componentID:I dateCreated:S dateLastModified:S iltScheduleComponentID:I title:S
        EventPhase: componentID:I iltScheduleComponentID:I instructorFlag:B passingScore:I phaseID:I phaseOrder:I \
          phaseType:S phaseTypeID:I suppressScore:B title:S trainerEmail:S
        EventWebinar: externalLinkEndDate:S externalLinkEndTime:S externalLinkID:I externalLinkLabel:S \
          externalLinkStartDate:S externalLinkStartTime:S externalLinkURL:S scheduleID:I
        EventAssessment: assessmentEndDate:S assessmentEndTime:S assessmentFileName:S? assessmentFilePath:S? \
          assessmentIdentifier:S assessmentStartDate:S assessmentStartTime:S assessmentStatus:S? completionDate:S \
          description:S? enableRetakesFlag:B ilTScheduleAssessmentID:I maxRetakes:I overrideRetake:B score:I \
          suppressScoreFlag:B timeZoneName:S title:S trackingID:I tzid:S
        EventContent: categories:S? childCurriculumID:I competeOnceFlag:B completionDate:S? componentID:I \
          componentTitle:S courseDescription:S? courseDuration:I courseThumbnail:S? courseTitle:S? \
          curriculumActiveFlag:B curriculumID:I curriculumItemID:S? curriculumTitle:S? depth:I displayOrder:I \
          favouriteFlag:B franchises:S? hierarchy:S? iltid:I itemTypeID:I learningIdentifier:S? parentHierarchy:S? \
          phaseCurriculumItemID:I phaseID:I phaseTitle:S? phaseType:S? presenterAvailable:B \
          presenterAvailableFromDate:S? presenterAvailableToDate:S? presenterEmail:S? presenterName:S? thumbsUp:B \
          scheduleID:I score:I status:S? subcategories:S? totalThumbsUp:I totalThumbsDown:I thumbsDown:B
        EventResource: activeFlag:B assetCategories:S? assetCategoryID:S? assetLanguageCode:S? assetSubCategories:S? \
          assetSubCategoryID:S? baseDescription:S? baseTitle:S? categoryID:I categoryName:S dateCreated:S? \
          departmentID:S? departments:S? description:S? displayOrder:I favouriteFlag:B franchiseID:S? franchises:S? \
          languageName:S privateFlag:B thumbsUp:B resourceFileId:I resourceFileName:S resourceFilePath:S \
          resourceID:I resourceIdentifier:S resourceThumbId:I resourceThumbName:S resourceThumbPath:S \
          resourceType:S resourceTypeID:I title:S totalILTs:I totalLearners:I url:S video:S totalThumbsUp:I \
          totalThumbsDown:I thumbsDown:B
        CourseTracking: assessmentCompletionDate:S assessmentIdentifier:S assessmentScore:I assessmentStatus:S \
          assessmentTitle:S assignmentID:I assignmentItemID:I assignmentTitle:S auditComment:S auditCompletionDate:S \
          auditDateLastModified:S auditScore:I auditStatus:S childCurriculumID:I completeOnceFlag:B completedFlag:B \
          completionDate:S courseDescription:S courseDuration:I courseID:S courseThumbnail:S curriculumActiveFlag:B \
          curriculumAssessmentID:I curriculumID:I curriculumItemID:I curriculumType:S depth:I displayOrder:I \
          hierarchy:S itemTypeID:I learningIdentifier:S parentHierarchy:S score:I sequentialCurriculumFlag:B \
          sequentialFlag:B status:S thresholdLimit:I title:S? trackingID:I
        EventTracking: archiveFlag:B assessmentCompletionDate:S assessmentFailedMaxScore:I assessmentMaxScore:I \
          childCurriculumID:I city:S completeOnceFlag:B completedFlag:B completionDate:S? componentID:I \
          componentTitle:S countryCode:S countryName:S courseDescription:S courseDuration:I courseID:S \
          courseThumbnail:S courseTitle:S? curriculumActiveFlag:B curriculumID:I curriculumItemID:S dateCompleted:S? \
          dateLastModified:S depth:I description:S displayOrder:I favouriteFlag:B fileID:I fileName:S filePath:S \
          hierarchy:S iltDateEnd:S? iltDateStart:S? iltScheduleComponentID:I iltScheduleComponentPhaseID:I iltType:S \
          iltTypeID:I iltid:I instructorFlag:B itemTypeID:I learnerID:I learnerILTScheduleID:I learningIdentifier:S \
          learningsCompleted:I learningsCompletedDate:S locationID:I locationName:S? overrideRetake:B \
          parentHierarchy:S passingScore:S phaseCompletedFlag:B phaseCurriculumItemID:I phaseID:I phaseOrder:I \
          phaseTitle:S phaseType:S phaseTypeID:I postalCode:S rating:I regionID:I regionName:S salesForceSchedule:B \
          scheduleDescription:S scheduleID:I scheduleTitle:S? score:S? stateName:S status:S streetAddress:S \
          supressScore:B title:S totalAssessments:I totalAssessmentsCompleted:I totalAssessmentsFailed:I \
          totalCompleted:I totalCourses:I totalInProgress:I totalPhases:I totalPhasesComplete:I \
          totalPhasesIncomplete:I totalWebinars:I totalWebinarsAttended:I trainerEmail:S?
        GroupRoot: administratorEmail:S administratorFirstname:S administratorID:I administratorLastname:S \
          dateCreated:S dateLastModified:S displayMode:S displayModeID:I groupID:I groupName:S isEditorFlag:B \
          isOwnerFlag:B ownerEmail:S ownerFirstname:S ownerID:I ownerLastname:S totalDepartments:I \
          totalGroupItems:I totalLearners:I totalMarkets:I totalRoles:I
        Group: dateCreated:S? dateLastModified:S? daysToEnd:I daysToStart:I description:S? displayMode:S? \
          displayModeID:I fileID:S? fileName:S? filePath:S? groupID:I groupItemID:I groupItemName:S? groupName:S? \
          isOwnerFlag:B memberDateCreated:S? ownerEmail:S? ownerFirstname:S? ownerID:I ownerLastname:S? \
          publishEndDate:S? publishStartDate:S? requirements:S? requirementsFlag:B statusID:I totalMembers:I \
          typeID:I typeName:S?
        Topic: allowCommentsFlag:B allowEmojisFlag:B allowListOnlyFlag:B allowPrivateMessagesFlag:B dateCreated:S \
          dateLastModified:S? daysToEnd:I daysToStart:I description:S? displayMode:S? displayModeID:I frequencyID:I \
          groupItemID:I groupItemName:S? groupItemOwnerID:I groupName:S? isFollowing:B isGroupItemOwner:B isOwner:B \
          ownerEmail:S? ownerFileName:S? ownerFilePath:S? ownerFirstname:S? ownerID:I ownerLastname:S? topicID:I \
          topicName:S? totalComments:I totalLearners:I totalLikes:I totalMembers:I totalThreads:I isLiked:B video:S? \
          groupItemOwnerFirstname:S groupItemOwnerLastname:S deletedFlag:B activeFlag:B
        Option: dateCreated:S dateLastModified:S? optionID:I optionName:S topicID:I
        Thread: dateCreated:S dateLastModified:S? description:S groupItemID:I groupItemOwnerID:I isGroupItemOwner:B \
          isLiked:B isOwner:B isPollClosed:B isPollVoteSubmitted:B ownerEmail:S ownerFileName:S ownerFilePath:S \
          ownerFirstname:S ownerID:I ownerLastname:S pollDaysRemaining:I pollDuration:I pollEndDate:S? threadID:I \
          threadName:S topicID:I topicName:S totalComments:I totalLikes:I totalPollOptions:I typeID:I typeName:S \
          options:A?
        ThreadResult: dateCreated:S? dateLastModified:S? optionID:I optionName:S optionPercentage:I \
          optionVoteTotal:I threadID:I threadVoteTotal:I
        TopicComment: comment:S commentID:I dateCreated:S dateLastModified:S? isGroupItemOwner:B isOwner:B \
          isTopicOwner:B ownerEmail:S ownerFileName:S ownerFilePath:S ownerFirstname:S ownerID:I ownerLastname:S \
          topicID:I totalFlags:I totalLikes:I isLiked:B
        ThreadComment: comment:S commentID:I dateCreated:S? dateLastModified:S? isLiked:B isOwner:B ownerEmail:S \
          ownerFileName:S ownerFilePath:S ownerFirstname:S ownerID:I ownerLastname:S threadID:I totalFlags:I \
          totalLikes:I
        TitleStatus: titleId:S firstLaunchDate:S lastLaunchDate:S status:S score:D roundedTimeSpent:L timeSpent:L
        """;

    private static final Map<String, String[]> FIELDS = new HashMap<>();

    static {
        for (String line : SHAPES.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) FIELDS.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim().split("\\s+"));
        }
    }

    /** The answer model {@code name} with every field, taken from {@code values} or its default. */
    static JsonObject shape(String name, JsonObject values) {
        String[] fields = FIELDS.get(name);
        if (fields == null) throw new IllegalArgumentException("no shape " + name);
        JsonObject out = new JsonObject();
        for (String f : fields) {
            int colon = f.indexOf(':');
            String key = f.substring(0, colon);
            String type = f.substring(colon + 1);
            JsonElement v = values.get(key);
            if (v == null || v.isJsonNull() && !type.endsWith("?")) v = type.endsWith("?") ? JsonNull.INSTANCE : empty(type);
            out.add(key, v);
        }
        return out;
    }

    private static JsonElement empty(String type) {
        switch (type.charAt(0)) {
            case 'S': return new JsonPrimitive("");
            case 'B': return new JsonPrimitive(false);
            case 'D': return new JsonPrimitive(0.0);
            case 'A': return new JsonArray();
            case 'O': return new JsonObject();
            default: return new JsonPrimitive(0);
        }
    }
}
