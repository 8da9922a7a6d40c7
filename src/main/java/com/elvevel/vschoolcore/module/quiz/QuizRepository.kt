/*
 * Loads a course quiz over GraphQL, turns its JSON-packed question content into app models, keeps
 * the learner's answers question by question, submits them, and turns the graded response into
 * result models. Each network call picks the summer or school Apollo client from AppPreference,
 * adds a bearer token header, and hands the response to a callback object that also receives this
 * repository. When offline, the call reports a failure at once instead. The shared state is
 * quizValue (the loaded quiz), quizAnswers with indexQuestion and totalQuestions (the answer sheet
 * and its cursor), currentQuestionQuiz (the question on screen) and activityId, which every
 * submission sends. generateDefaultAnswers must build the sheet before saveQuizAnswers,
 * nextQuestion or previousQuestion run, because those index quizAnswers by indexQuestion.
 */
package com.elvevel.vschoolcore.module.quiz

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntObject
import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntOption
import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntResult
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery
import com.elvevel.vschoolcore.StartQuizMutation
import com.elvevel.vschoolcore.SubmitQuizAnswersMutation
import com.elvevel.vschoolcore.module.lessonplayer.BrowseItemQuizCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemQuestion
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.QuestionAnswer_
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.StringUtil
import java.io.IOException
import java.net.URL
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class QuizRepository @Inject constructor(private val appPreference: AppPreference,
                                         @param:Named("SCHOOL")
                                         private val apolloClientSchool: ApolloClient,
                                         @param:Named("SUMMER")
                                         private val apolloClientSummer: ApolloClient,
                                         private val connectionUtility: ConnectionUtility) {

    /**
     * Holds the quiz currently loaded. It is internal, so code in the same module can set it
     * directly, while other code reads it through quizData. Writes go through setValue, which
     * LiveData only allows on the main thread.
     */
    internal var quizValue = MutableLiveData<SectionItem>()
    val quizData: LiveData<SectionItem>
        get() = quizValue
    /**
     * Sent as the first argument of SubmitQuizAnswersMutation by all three submit methods. Every
     * offline failure path of startQuiz and the submit methods, and resetAssessment, set it back
     * to "".
     */
    var activityId = ""
    /**
     * Holds the answer entry of the question being shown. It always points at an object stored in
     * quizAnswers, so a change made through one reference is seen through the other.
     */
    private var currentQuestionQuiz = MutableLiveData<QuizAnswer>()
    val quizAnswer: LiveData<QuizAnswer>
        get() = currentQuestionQuiz
    /**
     * Holds one entry per question, in the order the questions arrived. indexQuestion is the
     * cursor into this list, and generateDefaultAnswers sets totalQuestions to its size.
     */
    internal var quizAnswers = ArrayList<QuizAnswer?>()
    /**
     * generateDefaultAnswers does not reset this cursor. A newly built sheet therefore opens at
     * the old position if that position still exists. Only resetAssessment and resetAnswers put it
     * back to 0.
     */
    var indexQuestion = 0
    var totalQuestions = 0

    /**
     * Uses setValue, so it must be called on the main thread. Passing null clears the quiz for
     * every observer of quizData.
     */
    fun setQuizData(sectionItem: SectionItem?) {
        quizValue.value = sectionItem
    }

    /**
     * Reads the LiveData value synchronously. submitAllAnswers and submitEssayAnswer take the
     * section item id they send from here, not from any parameter.
     */
    fun getQuiz(): SectionItem? {
        return quizValue.value
    }

    /**
     * Sends StartQuizMutation for the given section item, with a null id sent as an empty string.
     * The result goes to StartQuizApolloCallback together with this repository. When offline, the
     * callback is told of the failure and activityId is cleared. With a null callback, that
     * failure is silent.
     */
    fun startQuiz(sectionItemId: String?, callback: StartQuizCallback?) {

        if (connectionUtility.isConnected()) {
            val token = appPreference.getToken()
            // This same summer-or-school choice is repeated in every request method.
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            apolloClient.mutate(StartQuizMutation(sectionItemId ?: ""))
                    .requestHeaders(
                            RequestHeaders.builder().addHeader("Authorization", "Bearer $token")
                                    .build())
                    .enqueue(StartQuizApolloCallback(callback, this))
        } else {
            callback?.onFailed("Failed to browse section quiz in Offline Mode!")
            activityId = ""
        }

    }

    /**
     * Queries the quiz for sectionItem.itemId, sending an empty id when the item or its id is
     * null. BrowseSectionItemCallback receives the original sectionItem along with the repository.
     */
    fun browseSectionItem(sectionItem: SectionItem?, callback: BrowseItemQuizCallback?) {

        if (connectionUtility.isConnected()) {
            val token = appPreference.getToken()
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            apolloClient
                    .query(BrowseCourseSectionItemQuizQuery(sectionItem?.itemId ?: ""))
                    .requestHeaders(
                            RequestHeaders.builder().addHeader("Authorization", "Bearer $token")
                                    .build())
                    .enqueue(BrowseSectionItemCallback(callback, this, sectionItem))
        } else {
            callback?.onFailed("Failed to browse section quiz in Offline Mode!")
            // Clears the quiz through setValue when offline, so this path must run on the main
            // thread, and quizData observers receive null.
            quizValue.value = null
        }

    }

    /**
     * Builds a fresh answer sheet with one blank QuizAnswer per question. It clears the current
     * question first, so observers see null whenever the rebuild leaves nothing to show. Example
     * with 3 questions: at indexQuestion 0 the sheet holds three entries, totalQuestions becomes
     * 3, and the current question is entry 0. At indexQuestion 5 the same sheet is built, but the
     * current question stays null.
     */
    internal fun generateDefaultAnswers(sectionItem: SectionItem?) {

        currentQuestionQuiz.value = null

        // With no questions, the answer list is emptied and totalQuestions is zeroed, but
        // indexQuestion keeps its old value.
        if (sectionItem?.questions == null) {
            quizAnswers = ArrayList()
            totalQuestions = 0
            return
        }

        // The sheet is built in a local list and then assigned whole. The previous list object is
        // replaced, not changed, so any holder of the old reference keeps the old answers.
        val quizAnswers = ArrayList<QuizAnswer?>()

        for (question in sectionItem.questions!!) {

            val quizAnswer = QuizAnswer()
            quizAnswer.question = question
            // An empty userAnswer is what most branches of submitAllAnswers treat as "not
            // answered".
            quizAnswer.userAnswer = ""
            quizAnswer.sectionItemId = sectionItem.itemId
            quizAnswer.sectionItemName = sectionItem.name
            quizAnswers.add(quizAnswer)

        }
        this.quizAnswers = quizAnswers
        totalQuestions = quizAnswers.size
        // This guard stops an index left over from a longer quiz from reading past the end. In
        // that case the current question stays null until the cursor is moved or reset.
        if (this.quizAnswers.isNotEmpty() && indexQuestion < this.quizAnswers.size)
            currentQuestionQuiz.value = this.quizAnswers[indexQuestion]

    }

    /**
     * Returns an empty list when data is null or attempts is null or empty. Null entries are
     * skipped, and only activity_id is copied into each QuizAttempt.
     */
    fun convertQuizAttempts(data: BrowseCourseSectionItemQuizQuery.Data1?): ArrayList<QuizAttempt> {

        val attempts = ArrayList<QuizAttempt>()

        if (data?.attempts != null && !data.attempts!!.isEmpty()) {
            for (attempt in data.attempts!!) {

                attempt?.let {

                    val qa = QuizAttempt()
                    qa.activityId = attempt.activity_id
                    attempts.add(qa)
                }

            }
        }

        return attempts

    }

    /**
     * Returns a QuizSettings with defaults (0 or false) when data or quiz_settings is null.
     * quizSettingId and duration have no defaults and stay null in that case.
     */
    fun convertQuizSettings(data: BrowseCourseSectionItemQuizQuery.Data1?): QuizSettings {

        val quizSettings = QuizSettings()

        data?.let {

            val settings = data.quiz_settings
            quizSettings.quizSettingId = settings?.id
            quizSettings.duration = settings?.duration
            quizSettings.maxRetakeCount = settings?.max_retake_count ?: 0
            quizSettings.isGraded = settings?.is_graded ?: false
            quizSettings.requiresWebcam = settings?.requires_webcam ?: false
            quizSettings.showResultAfter = settings?.show_result_after ?: false
            quizSettings.passingRate = settings?.passing_rate ?: 0
            quizSettings.showScore = settings?.show_score ?: 0

        }

        return quizSettings

    }

    /**
     * Returns null only when data is null; otherwise it returns a list, possibly empty, with null
     * questions skipped. For types 5, 6, 8, 9 and 10, the content string is JSON that is parsed
     * into a type-specific model. Each parse sits in its own try, so malformed content leaves that
     * model unset but the question is still added. Other types keep content as raw text. Image,
     * score, label and choices are set for every type.
     */
    fun convertItemQuestions(data: BrowseCourseSectionItemQuizQuery.Data1?): ArrayList<ItemQuestion>? {

        var questions: ArrayList<ItemQuestion>? = null

        data?.let {

            questions = ArrayList()

            if (data.questions != null && !data.questions!!.isEmpty()) {

                for (question in data.questions!!) {

                    question?.let {

                        val itemQuestion = ItemQuestion()
                        itemQuestion.questionId = question.id
                        itemQuestion.answer = question.answer
                        // A missing type id becomes 0, which falls through to the raw-content
                        // branch.
                        itemQuestion.questionTypeId = question.question_type_id ?: 0

                        when(itemQuestion.questionTypeId) {

                            // Matching type
                            5 -> {

                                try {

                                    question.content?.let {

                                        // Expects an array of objects, each with an "id" and
                                        // either an "answerList" of name/answer pairs or a
                                        // "wrongList" of names. Example:
                                        // [{"id":"a","answerList":[{"name":"Dog","answer":"Bark"}]},{"id":"b","wrongList":[{"name":"Moo"}]}]
                                        // gives answerList (a, Dog, Bark) and wrongList (b, Moo).
                                        val contentList = JSONArray(question.content)

                                        // An array with zero or one entry leaves
                                        // matchingTypeQuestion unset for this question.
                                        if (contentList.length() > 1) {
                                            val matchingTypeQuestion = MatchingTypeQuestion()
                                            for (i in 0 until contentList.length()) {
                                                val content = contentList.getJSONObject(i)
                                                // Every pair or distractor made from this object
                                                // carries the object's id, which ties it back to its
                                                // source entry.
                                                val uniqueId = content.getString("id")

                                                // Converting Matching Answer
                                                if (!content.isNull("answerList")) {

                                                    val answerList = content.getJSONArray("answerList")

                                                    if (answerList.length() > 0) {
                                                        for (answer in 0 until answerList.length()) {

                                                            val list = answerList.getJSONObject(answer)
                                                            val answerObject = list.getString("name")
                                                            val answerData = list.getString("answer")

                                                            val matchItem = MatchingTypeItem(uniqueId, answerObject, answerData)
                                                            matchingTypeQuestion.answerList.add(matchItem)
                                                        }
                                                    }
                                                } else if (!content.isNull("wrongList")) {

                                                    // Converting Wrong Matching Answer
                                                    val wrongList = content.getJSONArray("wrongList")

                                                    if (wrongList.length() > 0) {
                                                        for (wrong in 0 until wrongList.length()) {

                                                            val list = wrongList.getJSONObject(wrong)
                                                            val answerObject = list.getString("name")

                                                            val matchItem = MatchingTypeItem(uniqueId, answerObject)
                                                            matchingTypeQuestion.wrongList.add(matchItem)
                                                        }
                                                    }

                                                }

                                            }

                                            // Called once, after both lists are complete for the
                                            // whole question.
                                            matchingTypeQuestion.setupOptions()
                                            itemQuestion.matchingTypeQuestion = matchingTypeQuestion

                                        }
                                    }

                                } catch (ignore: java.lang.Exception) {
                                    // Any JSON error drops the whole matching model for this
                                    // question. Pairs already collected are not kept, because the
                                    // assignment above is skipped.
                                    ignore.printStackTrace()
                                }

                            }

                            // Drag and drop
                            6 -> {

                                try {

                                    question.content?.let { content ->

                                        val dragDropGroups = ArrayList<DragDropGroup>()
                                        // Expects an array of groups shaped like
                                        // {"id","name","items":[{"id","word"}]}. Each item becomes
                                        // a DragDropGroupItem inside its group.
                                        val contentList = JSONArray(content)
                                        // With zero or one group, an empty list is still assigned
                                        // below, so dragDropGroups ends up empty rather than null.
                                        if (contentList.length() > 1) {

                                            val groupItems = ArrayList<DragDropGroupItem>()
                                            for (i in 0 until contentList.length()) {

                                                val group = DragDropGroup()
                                                val categories = contentList.getJSONObject(i)
                                                val groupId = categories.getString("id")
                                                val groupName = categories.getString("name")
                                                group.id = groupId
                                                group.groupName = groupName

                                                // Converting Answers
                                                val itemList = categories.getJSONArray("items")

                                                itemList?.let {

                                                    if (itemList.length() > 0) {
                                                        for (item in 0 until itemList.length()) {
                                                            val items = itemList.getJSONObject(item)
                                                            val itemId = items.getString("id")
                                                            val word = items.getString("word")

                                                            val itemGroup = DragDropGroupItem(itemId, word)
                                                            group.groupItems.add(itemGroup)

                                                        }
                                                    }
                                                }

                                                dragDropGroups.add(group)

                                            }
                                        }

                                        itemQuestion.dragDropGroups = dragDropGroups

                                    }

                                } catch (ignore: java.lang.Exception) {
                                    ignore.printStackTrace()
                                }

                            }

                            // Word hunt
                            8 -> {

                                question.content?.let { content ->

                                    try {

                                        // Expects
                                        // {"dimension":{"rowCount","colCount"},"words":[...],"letterArrays":[...]}.
                                        // The dimensions are read as strings and parsed, so a
                                        // non-numeric value throws NumberFormatException, which
                                        // the catch below absorbs, leaving wordHuntObject unset.
                                        val wordHuntObject = WordHuntObject()
                                        val json = JSONObject(content)
                                        val dimension = json.getJSONObject("dimension")
                                        val rowCount = Integer.parseInt(dimension.getString("rowCount"))
                                        val colCount = Integer.parseInt(dimension.getString("colCount"))
                                        val innerWords = json.getJSONArray("words")

                                        val wordOptions = ArrayList<WordHuntOption>()
                                        innerWords?.let {
                                            if (innerWords.length() > 0) {
                                                for (innerWord in 0 until innerWords.length()) {
                                                    val word = innerWords.getString(innerWord)
                                                    wordOptions.add(WordHuntOption(word))
                                                }
                                            }
                                        }

                                        val letterArrays = json.getJSONArray("letterArrays")
                                        // letterArrays is a flat list of letters in row-major
                                        // order. The grid cells are derived from it using colCount
                                        // only.
                                        val cleanLetters = ArrayList<String>()

                                        if (letterArrays.length() > 0) {
                                            for (i in 0 until letterArrays.length()) {
                                                val letter = letterArrays.getString(i)
                                                cleanLetters.add(letter)
                                            }
                                        }

                                        wordHuntObject.colCount = colCount
                                        wordHuntObject.rowCount = rowCount
                                        wordHuntObject.wordOptions = wordOptions
                                        wordHuntObject.letterArrays = cleanLetters
                                        // The number of cells equals the number of letters,
                                        // whatever rowCount says.
                                        wordHuntObject.cells = convertToWordHuntCell(cleanLetters, colCount)

                                        itemQuestion.wordHuntObject = wordHuntObject

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                }

                            }

                            // Puzzle
                            9 -> {

                                try {

                                    // The piece count per side comes from "puzzleDimension" in
                                    // content. The image is downloaded and cut only when image_url
                                    // is present and dimensions is above 0; otherwise a
                                    // PuzzleObject without cells is stored.
                                    val puzzleObject = PuzzleObject()

                                    question.content?.let {
                                        puzzleObject.dimensions = JSONObject(question.content).getInt("puzzleDimension")
                                    }

                                    if (question.image_url != null && puzzleObject.dimensions > 0) {

                                        puzzleObject.imageUrl = question.image_url
                                        // Downloads the image synchronously, blocking whatever
                                        // thread is running this conversion until the tiles are
                                        // cut.
                                        puzzleObject.puzzleCells = sliceBitmap(puzzleObject.imageUrl, puzzleObject.dimensions)

                                    }

                                    itemQuestion.puzzleObject = puzzleObject

                                } catch (ignore: java.lang.Exception) {
                                    // An IOException from the download, or bad content JSON, skips
                                    // the assignment, so puzzleObject stays unset for this
                                    // question.
                                    ignore.printStackTrace()
                                }

                            }

                            // Modified true or false
                            11 -> {

                                try {

                                    val initialAns = JSONObject(question.answer)
                                    val modifiedTFWord = ModifiedTFWord()
                                    modifiedTFWord.answer = initialAns.getString("correct_answer")

                                    val answerData = initialAns.getJSONObject("answerData")
                                    val wordsObjHolder = answerData.getJSONArray("wordsObjHolder")

                                } catch (ignore: java.lang.Exception) {
                                    ignore.printStackTrace()
                                }

                            }

                            // Guess the word
                            10 -> {

                                question.content?.let {

                                    try {

                                        // The "type" field chooses the layout. Any value other
                                        // than "single" or "multiple" leaves the guess-word fields
                                        // unset.
                                        val contentJson = JSONObject(question.content)
                                        val guessWordType = contentJson.getString("type")

                                        // Single Word
                                        if (guessWordType == "single") {

                                            itemQuestion.guessWordType = guessWordType
                                            itemQuestion.singleWord = contentJson.getString("word")
                                            // wordQuestion is an array of characters in which an
                                            // empty string marks a slot the learner fills.
                                            // Example: ["c","","t"] gives three entries, and only
                                            // index 1 has isAnswer true.
                                            val wordQuestionArray = contentJson.getJSONArray("wordQuestion")
                                            val wordQuestionList = ArrayList<GuessSingleWord>()
                                            wordQuestionArray?.let {

                                                if (wordQuestionArray.length() > 0) {

                                                    for (i in 0 until wordQuestionArray.length()) {

                                                        val char = wordQuestionArray.getString(i)
                                                        val word = GuessSingleWord()
                                                        word.index = i
                                                        word.char = char
                                                        // saveQuizAnswers and resetAnswers rely on this flag
                                                        // to know which characters belong to the learner.
                                                        word.isAnswer = char.isEmpty()
                                                        wordQuestionList.add(word)

                                                    }
                                                }

                                            }

                                            itemQuestion.singleWordGuessQuestion = wordQuestionList

                                        } else if (guessWordType == "multiple") {

                                            // Multiple Word
                                            itemQuestion.guessWordType = guessWordType
                                            // The inner try means a failure partway through still
                                            // stores a partly filled multipleWord at the
                                            // assignment below.
                                            val multipleWord = GuessMultipleWord()

                                            try {

                                                val hintWordArr = contentJson.getJSONArray("hintWords")
                                                hintWordArr?.let {

                                                    if (hintWordArr.length() > 0) {

                                                        for (hw in 0 until hintWordArr.length()) {

                                                            val hintWord = hintWordArr.getString(hw)
                                                            multipleWord.hintWords.add(hintWord)

                                                        }

                                                    }

                                                }

                                                val hiddenWordArr = contentJson.getJSONArray("hiddenWords")
                                                hiddenWordArr?.let {

                                                    if (hiddenWordArr.length() > 0) {

                                                        for (hw in 0 until hiddenWordArr.length()) {

                                                            val hiddenWord = hiddenWordArr.getString(hw)
                                                            multipleWord.hiddenWords.add(hiddenWord)


                                                        }

                                                    }

                                                }

                                                val hiddenWordClueArr = contentJson.getJSONArray("hiddenWordsClue")
                                                hiddenWordClueArr?.let {

                                                    if (hiddenWordClueArr.length() > 0) {

                                                        for (hwc in 0 until hiddenWordClueArr.length()) {

                                                            val hiddenClue = hiddenWordClueArr.getString(hwc)
                                                            multipleWord.hiddenWordsClue.add(hiddenClue)

                                                        }


                                                    }

                                                }

                                                // Save Cells
                                                val colCount = contentJson.getInt("col_count")
                                                val rowCount = contentJson.getInt("row_count")
                                                val items = contentJson.getJSONArray("items")
                                                items?.let {

                                                    if (items.length() > 0) {

                                                        for (it in 0 until items.length()) {

                                                            val guessMultipleCell = GuessMultipleCell()
                                                            val itemsJson = items.getJSONObject(it)

                                                            val letter = itemsJson.getString("letter")
                                                            val row = itemsJson.getInt("row")
                                                            val col = itemsJson.getInt("col")
                                                            val hidden = itemsJson.getBoolean("hidden")
                                                            val wordStart = itemsJson.getBoolean("isWordStart")

                                                            val belongsToArr = itemsJson.getJSONArray("belongsTo")
                                                            belongsToArr?.let {

                                                                if (belongsToArr.length() > 0) {

                                                                    for (w in 0 until belongsToArr.length()) {

                                                                        val belongsTo = belongsToArr.getString(w)
                                                                        guessMultipleCell.belongsTo.add(belongsTo)

                                                                    }


                                                                }

                                                            }

                                                            val wordNumberArr = itemsJson.getJSONArray("wordNumber")
                                                            wordNumberArr?.let {

                                                                if (wordNumberArr.length() > 0) {

                                                                    for (num in 0 until wordNumberArr.length()) {

                                                                        val wn = wordNumberArr.getString(num)

                                                                        // A word number is added only when
                                                                        // StringUtil.checkIfInteger accepts its string form,
                                                                        // and it is then read back with getInt.
                                                                        if (StringUtil.checkIfInteger(wn))
                                                                            guessMultipleCell.wordNumber.add(wordNumberArr.getInt(num))


                                                                    }

                                                                }

                                                            }

                                                            guessMultipleCell.letter = letter
                                                            guessMultipleCell.row = row
                                                            guessMultipleCell.col = col
                                                            guessMultipleCell.hidden = hidden
                                                            guessMultipleCell.isWordStart = wordStart
                                                            multipleWord.items.add(guessMultipleCell)

                                                        }

                                                    }


                                                }

                                                // Each entry records a word's text, its starting
                                                // xNum and yNum, and whether it runs horizontally.
                                                val positionObjArr = contentJson.getJSONArray("positionObjArr")
                                                positionObjArr?.let {

                                                    if (positionObjArr.length() > 0) {

                                                        for (position in 0 until positionObjArr.length()) {

                                                            val guessMultipleObjPosition = GuessMultipleObjPosition()
                                                            val positionJson = positionObjArr.getJSONObject(position)
                                                            val wordStr = positionJson.getString("wordStr")
                                                            val xNum = positionJson.getInt("xNum")
                                                            val yNum = positionJson.getInt("yNum")
                                                            val isHorizontal = positionJson.getBoolean("isHorizon")
                                                            guessMultipleObjPosition.wordStr = wordStr
                                                            guessMultipleObjPosition.xNum = xNum
                                                            guessMultipleObjPosition.yNum = yNum
                                                            guessMultipleObjPosition.isHorizon = isHorizontal

                                                            multipleWord.positionObjArr.add(guessMultipleObjPosition)

                                                        }

                                                    }


                                                }

                                                // rowCount and colCount are set last. Any earlier
                                                // parse failure leaves them at the model's defaults
                                                // while the lists keep what was read.
                                                multipleWord.rowCount = rowCount
                                                multipleWord.colCount = colCount

                                            } catch (ignore: java.lang.Exception) {
                                                ignore.printStackTrace()
                                            }

                                            // Runs after the inner catch, so it is reached even
                                            // when parsing failed partway.
                                            itemQuestion.multipleGuessQuestion = multipleWord

                                        }

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                }

                            }

                            else -> {
                                // Only types without a branch above keep the raw content string.
                                // The parsed types do not set itemQuestion.content here.
                                itemQuestion.content = question.content
                            }
                        }

                        itemQuestion.imageUrl = question.image_url
                        itemQuestion.highestPossibleScore = question.highest_possible_score ?: 0.0
                        itemQuestion.label = question.label

                        // Null choices are skipped and a missing is_correct becomes false.
                        // itemQuestion.choices is never null: it is an empty list when the server
                        // sent none.
                        var choices: ArrayList<Choice>? = null

                        if (!question.choices.isNullOrEmpty()) {

                            choices = ArrayList()

                            for (choice in question.choices!!) {

                                choice?.let {

                                    val quizChoice = Choice()
                                    quizChoice.id = choice.id
                                    quizChoice.isCorrect = choice.is_correct ?: false
                                    quizChoice.label = choice.label
                                    choices?.add(quizChoice)

                                }

                            }

                        }

                        itemQuestion.choices = choices ?: ArrayList()

                        questions?.add(itemQuestion)

                    }

                }

            }

        }

        return questions

    }

    /**
     * Turns the flat letter list into cells numbered in row-major order. Example with col 4: index
     * 6 gives yCoordinate 6 / 4 = 1 and xCoordinate 6 % 4 = 2. An empty list gives an empty
     * result. A col of 0 makes the division throw ArithmeticException, which the word-hunt catch
     * in convertItemQuestions absorbs.
     */
    private fun convertToWordHuntCell(letterArray: ArrayList<String>, col: Int): ArrayList<WordHuntCell> {

        val list = ArrayList<WordHuntCell>()

        if (letterArray.isNotEmpty()) {
            for (i in letterArray.indices) {

                val cell = WordHuntCell()
                cell.indexPosition = i
                cell.letter = letterArray[i]
                cell.yCoordinate = i / col
                val x = i % col

                // These branches store the absolute value of x as xCoordinate.
                if (x > 0)
                    cell.xCoordinate = x
                else if (x < 0)
                    cell.xCoordinate = x * -1
                else
                    cell.xCoordinate = 0

                list.add(cell)

            }
        }

        return list
    }

    /**
     * Cuts the downloaded image into dimension × dimension tiles and returns them shuffled.
     * Example: a 300×200 bitmap with dimension 3 gives 100×66 tiles with ids 0 to 8. Tile 4 starts
     * at (100, 66). Integer division drops the last 2 pixel rows. A null imageUrl gives an empty
     * list.
     */
    @Throws(IOException::class)
    private fun sliceBitmap(imageUrl: String?, dimension: Int): ArrayList<PuzzleImage> {

        val puzzleImages = ArrayList<PuzzleImage>(dimension * dimension)

        imageUrl?.let {

            var yOffset = 0
            val bitmap = getBitmapFromUrl(imageUrl)
            val width = (bitmap.width / dimension)
            val height = (bitmap.height / dimension)
            var counter = 0

            // The outer loop moves down one row of tiles per pass and the inner loop moves right.
            // The loop variables are only counters; position comes from the offsets.
            for (x in 1..dimension) {

                var xOffset = 0

                for (y in 1..dimension) {

                    val puzzleImage = PuzzleImage()
                    // Ids count in row-major order before the shuffle, so a tile's id records its
                    // original slot after the list is scrambled.
                    puzzleImage.id = counter
                    puzzleImage.bitmap = Bitmap.createBitmap(bitmap, xOffset, yOffset, width, height)
                    puzzleImages.add(puzzleImage)

                    xOffset += width
                    counter++
                }

                yOffset += height
            }

        }

        // Randomizes the order of the returned tiles on every load of the question.
        puzzleImages.shuffle()

        return puzzleImages

    }

    /**
     * Opens the URL with a plain URLConnection and decodes the stream, blocking until done.
     * BitmapFactory.decodeStream returns null for undecodable data. That null only fails later,
     * when sliceBitmap reads its width, and the puzzle branch's catch absorbs it.
     */
    @Throws(IOException::class)
    private fun getBitmapFromUrl(imageUrl: String): Bitmap {
        val url = URL(imageUrl)
        val connection = url.openConnection()
        val inputStream = connection.getInputStream()
        return BitmapFactory.decodeStream(inputStream)
    }

    /**
     * Builds one QuestionAnswer_ for each answered entry on the sheet and submits them all with
     * activityId, the current quiz's item id and an optional duration. Unanswered entries, and
     * types without a branch here such as 3, are left out. The response goes to
     * SubmitAllAnswersApolloCallback along with the quiz read at call time.
     */
    fun submitAllAnswers(duration: String? = null, callback: SubmitAnswerCallback? = null) {

        val currentQuiz = getQuiz()
        // Keeps a reference to the list as it stands now. A later generateDefaultAnswers replaces
        // the field but does not affect this submission.
        val answers = this.quizAnswers

        if (connectionUtility.isConnected()) {

            val token = appPreference.getToken()
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            val questionAnswers = ArrayList<QuestionAnswer_>()

            if (answers?.isNotEmpty() == true) {

                for (answer in answers) {

                    // Each branch applies its own "answered" test before adding an entry. An id
                    // that is null becomes 0, and a non-numeric id makes toInt throw.
                    when (answer?.question?.questionTypeId) {

                        1 -> {

                            // A choice index of -1 means "not chosen". It is the default of
                            // saveQuizAnswers and the value resetAnswers writes. The text in
                            // userAnswer is what gets sent.
                            if (answer.userAnswerChoice != -1) {

                                val quizAnswer =
                                        QuestionAnswer_(answer?.question?.questionId?.toInt() ?: 0,
                                                Input.optional(ArrayList()),
                                                Input.optional(answer?.userAnswer))

                                questionAnswers.add(quizAnswer)

                            }

                        }

                        7 -> {

                            // For type 7 a null userAnswerBoolean means unanswered, while the text
                            // userAnswer is what gets sent.
                            if (answer.userAnswerBoolean != null) {

                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))
                                questionAnswers.add(quizAnswer)

                            }


                        }

                        // Types 2 and 4 count as answered only when the text answer is non-empty.
                        2, 4 -> {

                            if (answer.userAnswer?.isNotEmpty() == true) {
                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))

                                questionAnswers.add(quizAnswer)
                            }

                        }

                        // Guess the word
                        10 -> {

                            val question = answer.question

                            // A single-word answer is sent as a JSON array of every character of
                            // the word, including prefilled ones, built from the question model
                            // rather than userAnswer. Example: after the learner fills "a", the
                            // slots ["c","","t"] are sent as the text ["c","a","t"]. A slot never
                            // filled is sent as "".
                            if (question?.guessWordType == "single") {

                                val word = answer?.question?.singleWordGuessQuestion
                                word?.let {

                                    if (question.singleWordGuessQuestion?.isNotEmpty() == true) {

                                        val guessArray = JSONArray()

                                        for (singleWord in answer?.question?.singleWordGuessQuestion!!)
                                            guessArray.put(singleWord?.char ?: "")

                                        val quizAnswer = QuestionAnswer_(answer?.question?.questionId?.toInt()
                                                ?: 0,
                                                Input.optional(ArrayList()),
                                                Input.optional(guessArray.toString()))

                                        questionAnswers.add(quizAnswer)

                                    }

                                }

                            } else if (question?.guessWordType == "multiple") {

                                // A multiple-word answer is sent as the userAnswer text, and only
                                // when it is non-empty.
                                Timber.d("Multiple Guess Word: ${answer.userAnswer}")

                                if (answer.userAnswer?.isNotEmpty() == true) {

                                    val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                            Input.optional(ArrayList()),
                                            Input.optional(answer.userAnswer))

                                    questionAnswers.add(quizAnswer)
                                }

                            }

                        }

                        // Modified true or false
                        11 -> {

                            if (answer.userAnswer?.isNotEmpty() == true) {
                                Timber.d("Mod TF Submit Answer: ${answer.userAnswer}")

                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))

                                questionAnswers.add(quizAnswer)
                            }

                        }

                        // Matching type
                        5 -> {

                            if (answer.userAnswer?.isNotEmpty() == true) {
                                Timber.d("Matching Type Submit Answer: ${answer.userAnswer}")

                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))

                                questionAnswers.add(quizAnswer)
                            }

                        }

                        // Drag and drop
                        6 -> {

                            if (answer.userAnswer?.isNotEmpty() == true) {

                                Timber.d("Drag and Drop Type Submit Answer: ${answer.userAnswer}")

                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt()
                                        ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))

                                questionAnswers.add(quizAnswer)
                            }

                        }

                        // Puzzle
                        9 -> {

                            if (answer.userAnswer?.isNotEmpty() == true) {

                                Timber.d("Puzzle Type Submit Answer: ${answer.userAnswer}")

                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))

                                questionAnswers.add(quizAnswer)

                            }
                        }

                        // Word hunt
                        8 -> {

                            if (answer.userAnswer?.isNotEmpty() == true) {
                                Timber.d("Word Hunt Submit Answer: ${answer.userAnswer}")

                                val quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt()
                                        ?: 0,
                                        Input.optional(ArrayList()),
                                        Input.optional(answer.userAnswer))

                                questionAnswers.add(quizAnswer)
                            }

                        }

                    }

                }

            }

            // A null quiz or item id is sent as an empty item id. The questionAnswers list may be
            // empty when nothing was answered, and the mutation is still sent.
            val submitAll = SubmitQuizAnswersMutation(this.activityId ?: "", currentQuiz?.itemId ?: "",
                    questionAnswers, Input.optional(duration))

            apolloClient.mutate(submitAll)
                    .requestHeaders(
                            RequestHeaders.builder().addHeader("Authorization", "Bearer $token")
                                    .build())
                    .enqueue(SubmitAllAnswersApolloCallback(callback, this, currentQuiz))
        } else {
            callback?.onFailed("Failed to sending answers in Offline Mode!")
            activityId = ""
        }

    }

    /**
     * Sends a single answer for one question without touching the answer sheet. The item id comes
     * from getQuiz(), while the sectionItem parameter is only passed on to
     * SubmitEssayAnswerCallback.
     */
    fun submitEssayAnswer(sectionItem: SectionItem?, question: ItemQuestion, answer: String,
                          duration: String? = null, callback: SubmitAnswerCallback? = null) {

        val quiz = getQuiz()

        if (connectionUtility.isConnected()) {

            Timber.d("Answer $answer")
            Timber.d("Quiz ${quiz?.itemId}")
            Timber.d("Activity Id ${activityId}")
            Timber.d("Question Id ${question.questionId}")

            val token = appPreference.getToken()
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            val quizAnswer: QuestionAnswer_
            val questionAnswers = ArrayList<QuestionAnswer_>()

            // The second argument is always an empty list here, and the answer text goes in the
            // third.
            quizAnswer = QuestionAnswer_(question.questionId?.toInt() ?: 0,
                    Input.optional(ArrayList()),
                    Input.optional(answer))

            questionAnswers.add(quizAnswer)

            val submitAll = SubmitQuizAnswersMutation(this.activityId ?: "",
                    quiz?.itemId ?: "", questionAnswers, Input.optional(duration))

            apolloClient
                    .mutate(submitAll)
                    .requestHeaders(
                            RequestHeaders.builder().addHeader("Authorization", "Bearer $token")
                                    .build())
                    .enqueue(SubmitEssayAnswerCallback(callback, this,
                            sectionItem))

        } else {
            callback?.onFailed("Failed to browse section quiz in Offline Mode!")
            activityId = ""
        }

    }

    /**
     * Sends every entry of userAnswers with no "answered" check, so blank answers go out as empty
     * text. The item id comes from the sectionItem parameter, not from getQuiz(). An empty list
     * still sends the mutation with no answers.
     */
    fun submitAnswersToApi(sectionItem: SectionItem?, userAnswers: ArrayList<QuizAnswer>, duration: String? = null,
                           callback: SubmitAnswerCallback? = null) {

        if (connectionUtility.isConnected()) {

            val apiToken = appPreference.getToken()
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            val questionAnswers = ArrayList<QuestionAnswer_>()
            var quizAnswer: QuestionAnswer_? = null

            if (userAnswers.isNotEmpty()) {

                for (answer in userAnswers) {

                    Timber.d("Answer ${answer?.userAnswer}")
                    Timber.d("Activity Id ${activityId}")
                    Timber.d("Question Id ${answer?.question?.questionId}")

                    // Both branches build the same QuestionAnswer_ from the question id and the
                    // text answer.
                    if (answer?.question?.questionTypeId != 4) {

                        quizAnswer = QuestionAnswer_(answer?.question?.questionId?.toInt() ?: 0,
                                Input.optional(ArrayList()),
                                Input.optional(answer?.userAnswer))

                    } else {

                        quizAnswer = QuestionAnswer_(answer.question?.questionId?.toInt() ?: 0,
                                Input.optional(ArrayList()),
                                Input.optional(answer.userAnswer))

                    }

                    questionAnswers.add(quizAnswer)

                }

            }

            val submitAll = SubmitQuizAnswersMutation(this.activityId ?: "", sectionItem?.itemId
                    ?: "", questionAnswers, Input.optional(duration))

            apolloClient.mutate(submitAll)
                    .requestHeaders(
                            RequestHeaders.builder().addHeader("Authorization", "Bearer $apiToken")
                                    .build())
                    .enqueue(SubmitAnswersToApiApolloCallback(callback,
                            this, sectionItem))

        } else {
            callback?.onFailed("Failed to browse section quiz in Offline Mode!")
            activityId = ""
        }

    }

    /**
     * Returns null when data is null. Otherwise it copies the score fields, using 0.0 for a
     * missing score, and parses answer_result, a JSON array held in a string, into one
     * AnswerResult per entry. The quizAnswers sheet is consulted only to attach choices to type 1
     * results.
     */
    internal fun convertQuizResults(data: SubmitQuizAnswersMutation.Data?,
                                    quizAnswers: ArrayList<QuizAnswer?>): QuizResults? {

        var results: QuizResults? = null

        data?.let {

            results = QuizResults()
            results?.activityId = data.submitQuizAnswers?.activity_id
            results?.duration = data.submitQuizAnswers?.duration
            results?.maxScore = data.submitQuizAnswers?.max_score ?: 0.0
            results?.score = data.submitQuizAnswers?.score ?: 0.0
            results?.sectionItemId = "${data.submitQuizAnswers?.section_item_id}"

            // Stays null unless answer_result parses to a non-empty array. So results.results is
            // null when the field is absent, empty or not a JSON array.
            var answers: ArrayList<AnswerResult>? = null

            data.submitQuizAnswers?.answer_result?.let {

                // This outer try also covers the common fields and the final else branch. A
                // missing label, type, is_correct or question_id, or a bad plain answer, stops the
                // loop. The entries added before it remain in the result.
                try {
                    val array = JSONArray(data.submitQuizAnswers?.answer_result)

                    if (array.length() > 0) {
                        answers = ArrayList()
                        for (i in 0 until array.length()) {
                            val jsonObject = array.getJSONObject(i)
                            val answerResult = AnswerResult()
                            answerResult.label = jsonObject.getString("label")
                            answerResult.questionTypeId = jsonObject.getInt("question_type_id")
                            answerResult.isCorrect = jsonObject.getBoolean("is_correct")
                            val id = jsonObject.getInt("question_id")
                            answerResult.questionId = id

                            when (answerResult.questionTypeId) {
                                1 -> {

                                    // Choices come from the local sheet, matched by the question
                                    // id as text.
                                    answerResult.choices = addQuizChoices(quizAnswers, id.toString())

                                    val correctResponses = ArrayList<String>()
                                    val userResponses = ArrayList<String>()

                                    try {

                                        // Both arrays hold choice ids, stored as strings, so [12]
                                        // becomes ["12"]. If correct_answer is missing, user_ans
                                        // is not read either and both lists stay empty.
                                        val correctAnswers = jsonObject.getJSONArray("correct_answer")

                                        if (correctAnswers.length() > 0) {
                                            for (index in 0 until correctAnswers.length()) {
                                                val correctAns = correctAnswers.getInt(index).toString()
                                                correctResponses.add(correctAns)
                                            }
                                        }

                                        val userAnswers = jsonObject.getJSONArray("user_ans")

                                        if (userAnswers.length() > 0) {
                                            for (index in 0 until userAnswers.length()) {
                                                val userAns = userAnswers.getInt(index).toString()
                                                userResponses.add(userAns)
                                            }
                                        }

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                    answerResult.correctAnswerChoices = correctResponses
                                    answerResult.userAnswerChoices = userResponses

                                }

                                // Matching type
                                5 ->
                                    try {

                                        val matchingTypeList = ArrayList<MatchingTypeItem>()

                                        val userMatchings = jsonObject.getJSONArray("user_ans")
                                        val correctMatchings = jsonObject.getJSONArray("correct_answer")

                                        // Check if both array the same length
                                        if (userMatchings.length() == correctMatchings.length()) {

                                            if (correctMatchings.length() > 0) {

                                                for (index in 0 until correctMatchings.length()) {

                                                    val correctAnswer = correctMatchings.getJSONObject(index)
                                                    val matchedItem = MatchingTypeItem()
                                                    matchedItem.id = correctAnswer.getString("id")
                                                    matchedItem.name = correctAnswer.getString("name")
                                                    matchedItem.answer = correctAnswer.getString("answer")
                                                    matchedItem.userAnswer = userMatchings.getJSONObject(index).getString("answer")
                                                    matchingTypeList.add(matchedItem)

                                                }

                                            }


                                        }

                                        answerResult.matchingTypePairs = matchingTypeList

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                // Drag and drop
                                6 -> {

                                    // user_ans and correct_answer are arrays of groups shaped like
                                    // those in convertItemQuestions. A failure partway keeps the
                                    // groups already built, and a DragDropAnsResult is always
                                    // stored.
                                    val correctGroups = ArrayList<DragDropGroup>()
                                    val userGroups = ArrayList<DragDropGroup>()

                                    try {

                                        val userAnswers = jsonObject.getJSONArray("user_ans")
                                        val correctAnswers = jsonObject.getJSONArray("correct_answer")

                                        if (userAnswers.length() > 0) {

                                            for (index in 0 until userAnswers.length()) {

                                                // The cast throws ClassCastException for a
                                                // non-object entry, and the catch below absorbs it.
                                                val group = userAnswers[index] as JSONObject
                                                val userDragDropGroup = DragDropGroup()
                                                val groupId = group.getString("id")
                                                userDragDropGroup.id = groupId

                                                val groupName = group.getString("name")
                                                userDragDropGroup.groupName = groupName

                                                userDragDropGroup.groupItems = ArrayList()
                                                val items = group.getJSONArray("items")

                                                if (items.length() > 0) {

                                                    for (item in 0 until items.length()) {

                                                        val itemJson = items.getJSONObject(item)
                                                        val dragDropGroupItem = DragDropGroupItem()
                                                        dragDropGroupItem.id = itemJson.getString("id")
                                                        dragDropGroupItem.word = itemJson.getString("word")
                                                        userDragDropGroup.groupItems.add(dragDropGroupItem)

                                                    }


                                                }

                                                userGroups.add(userDragDropGroup)

                                            }

                                        }

                                        if (correctAnswers.length() > 0) {

                                            for (index in 0 until correctAnswers.length()) {

                                                val group = correctAnswers[index] as JSONObject
                                                val correctDragDropGroup = DragDropGroup()
                                                val groupId = group.getString("id")
                                                correctDragDropGroup.id = groupId

                                                val groupName = group.getString("name")
                                                correctDragDropGroup.groupName = groupName

                                                correctDragDropGroup.groupItems = ArrayList()
                                                val items = group.getJSONArray("items")

                                                if (items.length() > 0) {

                                                    for (item in 0 until items.length()) {

                                                        val itemJson = items.getJSONObject(item)
                                                        val dragDropGroupItem = DragDropGroupItem()
                                                        dragDropGroupItem.id = itemJson.getString("id")
                                                        dragDropGroupItem.word = itemJson.getString("word")
                                                        correctDragDropGroup.groupItems.add(dragDropGroupItem)

                                                    }


                                                }

                                                correctGroups.add(correctDragDropGroup)

                                            }

                                        }

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                    val dragDropAnsResult = DragDropAnsResult()
                                    dragDropAnsResult.userAnswer = userGroups
                                    dragDropAnsResult.correctAnswer = correctGroups
                                    answerResult.dragDropResults = dragDropAnsResult

                                }

                                // Puzzle
                                9 ->
                                    try {
                                        answerResult.imageUrl = jsonObject.getString("image_url")
                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                // Word hunt
                                8 ->
                                    try {

                                        val wordHuntResult = WordHuntResult()
                                        // rowCount is read as a string and parsed. colCount is
                                        // read with getInt, which org.json also accepts as a
                                        // numeric string.
                                        val correctAnsJson = jsonObject.getJSONObject("correct_answer")
                                        val dimension = correctAnsJson.getJSONObject("dimension")
                                        val rowCount = dimension.getString("rowCount")
                                        val parseRowCount = Integer.parseInt(rowCount)
                                        val colCount = dimension.getInt("colCount")
                                        val letterArray = correctAnsJson.getJSONArray("letterArrays")
                                        val answerArray = correctAnsJson.getJSONArray("answerArrays")
                                        val userAnsJson = jsonObject.getJSONObject("user_ans")
                                        val userIndexes = userAnsJson.getJSONArray("answersIndex")
                                        val cellList = ArrayList<WordHuntCell>()

                                        letterArray?.let {

                                            if (letterArray.length() > 0) {
                                                for (index in 0 until letterArray.length()) {

                                                    val letter = letterArray.getString(index)

                                                    val wordHuntCell = WordHuntCell()
                                                    wordHuntCell.indexPosition = index
                                                    wordHuntCell.letter = letter

                                                    // A cell is marked answered only when both arrays
                                                    // have the same length and the letters match
                                                    // ignoring case. Example: letters ["A","B"] with
                                                    // answers ["a",""] mark cell 0 answered and leave
                                                    // cell 1 unmarked.
                                                    if (letterArray.length() == answerArray.length()) {
                                                        val answer = answerArray.getString(index)
                                                        if (answer.compareTo(letter, true) == 0)
                                                            wordHuntCell.isAnswered = true
                                                    }

                                                    // A cell is marked selected when its index appears
                                                    // anywhere in answersIndex. Example: answersIndex
                                                    // [1] marks only cell 1.
                                                    if (userIndexes.length() > 0) {
                                                        for (userIndex in 0 until userIndexes.length()) {
                                                            if (index == userIndexes.getInt(userIndex))
                                                                wordHuntCell.isSelected = true
                                                        }
                                                    }

                                                    cellList.add(wordHuntCell)

                                                }
                                            }

                                        }

                                        wordHuntResult.colCount = colCount
                                        wordHuntResult.rowCount = parseRowCount
                                        wordHuntResult.userAnswer = cellList
                                        answerResult.wordHuntResult = wordHuntResult

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                // Guess the word
                                10 ->
                                    try {

                                        val correctAns = jsonObject.getJSONObject("correct_answer")
                                        answerResult.guessWordType = correctAns.getString("type")

                                        // A "word" key inside correct_answer marks a single-word
                                        // result. Otherwise the entry is read as multiple-word if
                                        // it has user_ans.
                                        if (correctAns.has("word")) {

                                            answerResult.correctAnswer = correctAns.getString("word")
                                            val userAnsArray = jsonObject.getJSONArray("user_ans")

                                            if (userAnsArray.length() > 0) {

                                                // Joins the user's characters and shows each blank
                                                // slot as "_". Example: ["c","","t"] becomes "c_t".
                                                // An empty user_ans array leaves userAnswer unset.
                                                var userAnsString = ""

                                                for (i in 0 until userAnsArray.length()) {
                                                    val char = userAnsArray.getString(i)
                                                    if (char.isNotEmpty())
                                                        userAnsString += userAnsArray.getString(i)
                                                    else userAnsString += "_"

                                                }

                                                answerResult.userAnswer = userAnsString

                                            }

                                        } else if (jsonObject.has("user_ans")) {
                                            Timber.d("Multiple Guess Word Type!")
                                            // Parses the correct layout with the same shape as the
                                            // multiple-word branch of convertItemQuestions, but
                                            // reads from correct_answer.
                                            val multipleWord = GuessMultipleWord()

                                            try {

                                                val hintWordArr = correctAns.getJSONArray("hintWords")
                                                hintWordArr?.let {

                                                    if (hintWordArr.length() > 0) {

                                                        for (hw in 0 until hintWordArr.length()) {

                                                            val hintWord = hintWordArr.getString(hw)
                                                            multipleWord.hintWords.add(hintWord)

                                                        }

                                                    }

                                                }

                                                val hiddenWordArr = correctAns.getJSONArray("hiddenWords")
                                                hiddenWordArr?.let {

                                                    if (hiddenWordArr.length() > 0) {

                                                        for (hw in 0 until hiddenWordArr.length()) {

                                                            val hiddenWord = hiddenWordArr.getString(hw)
                                                            multipleWord.hiddenWords.add(hiddenWord)


                                                        }

                                                    }

                                                }

                                                val hiddenWordClueArr = correctAns.getJSONArray("hiddenWordsClue")
                                                hiddenWordClueArr?.let {

                                                    if (hiddenWordClueArr.length() > 0) {

                                                        for (hwc in 0 until hiddenWordClueArr.length()) {

                                                            val hiddenClue = hiddenWordClueArr.getString(hwc)
                                                            multipleWord.hiddenWordsClue.add(hiddenClue)

                                                        }


                                                    }

                                                }

                                                // Save Cells
                                                val colCount = correctAns.getInt("col_count")
                                                val rowCount = correctAns.getInt("row_count")
                                                val items = correctAns.getJSONArray("items")
                                                items?.let {

                                                    if (items.length() > 0) {

                                                        for (it in 0 until items.length()) {

                                                            val guessMultipleCell = GuessMultipleCell()
                                                            val itemsJson = items.getJSONObject(it)

                                                            val letter = itemsJson.getString("letter")
                                                            val row = itemsJson.getInt("row")
                                                            val col = itemsJson.getInt("col")
                                                            val hidden = itemsJson.getBoolean("hidden")
                                                            val wordStart = itemsJson.getBoolean("isWordStart")

                                                            val belongsToArr = itemsJson.getJSONArray("belongsTo")
                                                            belongsToArr?.let {

                                                                if (belongsToArr.length() > 0) {

                                                                    for (w in 0 until belongsToArr.length()) {

                                                                        val belongsTo = belongsToArr.getString(w)
                                                                        guessMultipleCell.belongsTo.add(belongsTo)

                                                                    }


                                                                }

                                                            }

                                                            val wordNumberArr = itemsJson.getJSONArray("wordNumber")
                                                            wordNumberArr?.let {

                                                                if (wordNumberArr.length() > 0) {

                                                                    for (num in 0 until wordNumberArr.length()) {

                                                                        // There is no StringUtil filter here. A non-numeric
                                                                        // entry makes getInt throw, and the catch below ends
                                                                        // the correct-answer parse at that cell.
                                                                        val wn = wordNumberArr.get(num)
                                                                        wn?.let {
                                                                            guessMultipleCell.wordNumber.add(wordNumberArr.getInt(num))
                                                                        }


                                                                    }

                                                                }

                                                            }

                                                            guessMultipleCell.letter = letter
                                                            guessMultipleCell.row = row
                                                            guessMultipleCell.col = col
                                                            guessMultipleCell.hidden = hidden
                                                            guessMultipleCell.isWordStart = wordStart
                                                            multipleWord.items.add(guessMultipleCell)

                                                        }

                                                    }


                                                }

                                                val positionObjArr = correctAns.getJSONArray("positionObjArr")
                                                positionObjArr?.let {

                                                    if (positionObjArr.length() > 0) {

                                                        for (position in 0 until positionObjArr.length()) {

                                                            val guessMultipleObjPosition = GuessMultipleObjPosition()
                                                            val positionJson = positionObjArr.getJSONObject(position)
                                                            val wordStr = positionJson.getString("wordStr")
                                                            val xNum = positionJson.getInt("xNum")
                                                            val yNum = positionJson.getInt("yNum")
                                                            val isHorizontal = positionJson.getBoolean("isHorizon")
                                                            guessMultipleObjPosition.wordStr = wordStr
                                                            guessMultipleObjPosition.xNum = xNum
                                                            guessMultipleObjPosition.yNum = yNum
                                                            guessMultipleObjPosition.isHorizon = isHorizontal

                                                            multipleWord.positionObjArr.add(guessMultipleObjPosition)

                                                        }

                                                    }


                                                }

                                                multipleWord.rowCount = rowCount
                                                multipleWord.colCount = colCount

                                            } catch (ignore: java.lang.Exception) {
                                                ignore.printStackTrace()
                                            }

                                            try {

                                                // Stored before the user cells are parsed, so even a
                                                // partly parsed correct layout reaches the result.
                                                answerResult.gWordMultipleCorrectAnswer = multipleWord

                                                // Starts as an empty list. User cells are appended
                                                // in order until the first entry that fails to
                                                // parse.
                                                answerResult.gWordMultipleUserAnswer = ArrayList()
                                                val userAns = jsonObject.getJSONArray("user_ans")
                                                userAns?.let {

                                                    if (userAns.length() > 0) {

                                                        for (useAnsIndex in 0 until userAns.length()) {
                                                            val guessMultipleCell = GuessMultipleCell()
                                                            val itemsJson = userAns.getJSONObject(useAnsIndex)

                                                            val userAnsLetter = itemsJson.getString("letter")
                                                            val userAnsRow = itemsJson.getInt("row")
                                                            val userAnsCol = itemsJson.getInt("col")
                                                            val userAnsHidden = itemsJson.getBoolean("hidden")
                                                            val userAnsIsWordStart = itemsJson.getBoolean("isWordStart")

                                                            val userAnsBelongsToArr = itemsJson.getJSONArray("belongsTo")
                                                            userAnsBelongsToArr?.let {

                                                                if (userAnsBelongsToArr.length() > 0) {

                                                                    for (w in 0 until userAnsBelongsToArr.length()) {

                                                                        val belongsTo = userAnsBelongsToArr.getString(w)
                                                                        guessMultipleCell.belongsTo.add(belongsTo)

                                                                    }


                                                                }

                                                            }

                                                            val userAnsWordNumberArr = itemsJson.getJSONArray("wordNumber")
                                                            userAnsWordNumberArr?.let {

                                                                if (userAnsWordNumberArr.length() > 0) {

                                                                    for (num in 0 until userAnsWordNumberArr.length()) {

                                                                        val wn = userAnsWordNumberArr.getInt(num)
                                                                        guessMultipleCell.wordNumber.add(wn)


                                                                    }

                                                                }

                                                            }

                                                            guessMultipleCell.letter = userAnsLetter
                                                            guessMultipleCell.row = userAnsRow
                                                            guessMultipleCell.col = userAnsCol
                                                            guessMultipleCell.hidden = userAnsHidden
                                                            guessMultipleCell.isWordStart = userAnsIsWordStart
                                                            answerResult.gWordMultipleUserAnswer?.add(guessMultipleCell)

                                                        }

                                                    }
                                                }

                                            } catch (ignore: java.lang.Exception) {
                                                ignore.printStackTrace()
                                            }

                                        }

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                // Modified true or false
                                11 -> {

                                    try {

                                        // user_ans holds a nullable boolean "label" plus
                                        // "answerWordsArray". correct_answer holds its own
                                        // nullable "correct_answer" boolean plus
                                        // answerData.wordsObjHolder entries that each have an
                                        // "answer". A null label leaves userTF null with no user
                                        // words.
                                        val mTFResult = ModifiedTFResult()
                                        val userTFObject = jsonObject.getJSONObject("user_ans")
                                        val correctTFJsonObj = jsonObject.getJSONObject("correct_answer")

                                        if (!userTFObject.isNull("label")) {
                                            val userTF = userTFObject.getBoolean("label")
                                            mTFResult.userTF = userTF
                                            val wordsArray = userTFObject.getJSONArray("answerWordsArray")

                                            if (wordsArray.length() > 0) {

                                                for (i in 0 until wordsArray.length()) {

                                                    val word = wordsArray.getString(i)
                                                    mTFResult.userAnswers.add(word)

                                                }

                                            }

                                        } else mTFResult.userTF = null

                                        if (!correctTFJsonObj.isNull("correct_answer")) {
                                            val correctTF = correctTFJsonObj.getBoolean("correct_answer")
                                            mTFResult.correctTF = correctTF
                                            val answerDataObj = correctTFJsonObj.getJSONObject("answerData")
                                            val wordsObjHolderArray = answerDataObj.getJSONArray("wordsObjHolder")

                                            if (wordsObjHolderArray.length() > 0) {

                                                for (i in 0 until wordsObjHolderArray.length()) {

                                                    val wordItem = wordsObjHolderArray.getJSONObject(i)
                                                    val answerWord = wordItem.getString("answer")
                                                    mTFResult.correctAnswers.add(answerWord)

                                                }

                                            }

                                        } else mTFResult.correctTF = null

                                        answerResult.modifiedTFResult = mTFResult

                                    } catch (ignore: java.lang.Exception) {
                                        ignore.printStackTrace()
                                    }

                                }

                                else -> {
                                    // Types without a branch read both fields as text, and
                                    // getString turns non-string values into their text form. A
                                    // missing key throws outside any inner try, which ends the
                                    // whole result loop.
                                    answerResult.correctAnswer = jsonObject.getString("correct_answer")
                                    answerResult.userAnswer = jsonObject.getString("user_ans")
                                }
                            }

                            answers?.add(answerResult)

                        }
                    }

                } catch (ignore: java.lang.Exception) {
                    ignore.printStackTrace()
                }

            }

            results?.results = answers
        }

        return results

    }

    /**
     * Scans the whole sheet and returns the choices of the last entry whose question id equals
     * questionId. It returns null when nothing matches or questionId is null. Because the id comes
     * from an int, "7" matches but "007" does not.
     */
    private fun addQuizChoices(quizAnswers: ArrayList<QuizAnswer?>, questionId: String?): ArrayList<Choice>? {

        var choices: ArrayList<Choice>? = null

        for (i in quizAnswers.indices) {
            val answer = quizAnswers[i]

            if (answer != null && questionId != null)
                if (answer.question?.questionId == questionId)
                    choices = answer.question?.choices

        }

        return choices

    }

    /**
     * Overwrites every answer field of the current entry on each call, so omitted arguments reset
     * fields to their defaults. Example: passing only choiceAns = 2 also sets userAnswer to "" and
     * userAnswerBoolean to null. There is no bounds check; the navigation wrappers guard the
     * index, and a direct call on an empty sheet throws IndexOutOfBoundsException.
     */
    fun saveQuizAnswers(currentAnswer: String = "", booleanAns: Boolean? = null, choiceAns: Int = -1,
                        gWordMutipleAns: GuessMultipleWord? = null, modTfAnswer: Boolean? = null,
                        matchingTypeQuestion: MatchingTypeQuestion? = null, dragDropUserAns: DragDropUserAns? = null,
                        puzzleAns: PuzzleObject?, wordHuntAns: WordHuntAns? = null) {

        quizAnswers[indexQuestion]?.userAnswer = currentAnswer
        quizAnswers[indexQuestion]?.userAnswerBoolean = booleanAns
        quizAnswers[indexQuestion]?.userAnswerChoice = choiceAns
        quizAnswers[indexQuestion]?.userAnswerModTfBoolean = modTfAnswer
        quizAnswers[indexQuestion]?.userAnswerMatchingType = matchingTypeQuestion
        quizAnswers[indexQuestion]?.userAnswerDragAndDrop = dragDropUserAns
        quizAnswers[indexQuestion]?.userAnswerPuzzle = puzzleAns
        quizAnswers[indexQuestion]?.userAnswerWordHunt = wordHuntAns

        when (quizAnswers[indexQuestion]?.question?.questionTypeId) {

            // Guess the word
            10 -> {

                if (quizAnswers[indexQuestion]?.question?.guessWordType == "single") {

                    try {

                        // Copies character i of currentAnswer into slot i only where isAnswer is
                        // true, so currentAnswer must span the whole word, prefilled letters
                        // included. Example: slots ["c","","t"] with "cat" set slot 1 to "a". A
                        // shorter answer throws at the first slot past its end, and the catch
                        // keeps the slots already written.
                        val answerArray = currentAnswer.toCharArray()
                        val guessWord = quizAnswers[indexQuestion]?.question?.singleWordGuessQuestion

                        guessWord?.let {

                            for (i in 0 until guessWord.size) {

                                if (guessWord[i]?.isAnswer == true)
                                    guessWord[i]?.char = answerArray[i].toString()

                            }

                            // Writes back the same list that was changed in place, so the question
                            // model itself now holds the learner's letters.
                            quizAnswers[indexQuestion]?.question?.singleWordGuessQuestion = guessWord
                        }
                    } catch (ignore: java.lang.Exception) {
                        ignore.printStackTrace()
                    }

                } else if (quizAnswers[indexQuestion]?.question?.guessWordType == "multiple") {

                    // Only multiple-word questions set this field. On other types it keeps
                    // whatever value it had before.
                    quizAnswers[indexQuestion]?.userAnswerGuessWordMultiple = gWordMutipleAns

                }

            }
        }
    }

    /**
     * Saves the current entry without moving the cursor. Because the guard is indexQuestion <
     * totalQuestions, it does nothing on an empty sheet. This is the only wrapper that saves while
     * on the last question.
     */
    fun saveCurrentQuestion(currentAnswer: String = "", booleanAns: Boolean? = null, choiceAns: Int = -1,
                            gWordMutipleAns: GuessMultipleWord? = null, modTfAnswer: Boolean? = null,
                            matchingTypeQuestion: MatchingTypeQuestion? = null, dragDropUserAns: DragDropUserAns? = null,
                            puzzleAns: PuzzleObject? = null, wordHuntAns: WordHuntAns? = null) {

        if (indexQuestion < totalQuestions) {
            saveQuizAnswers(currentAnswer, booleanAns, choiceAns, gWordMutipleAns, modTfAnswer,
                    matchingTypeQuestion, dragDropUserAns, puzzleAns, wordHuntAns)
        }

    }

    /**
     * Saves and then advances only when a later question exists. Example with 5 questions at index
     * 3: entry 3 is saved, the index becomes 4 and entry 4 is published. At index 4 nothing is
     * saved or moved.
     */
    fun nextQuestion(currentAnswer: String = "", booleanAns: Boolean? = null, choiceAns: Int = -1,
                     gWordMutipleAns: GuessMultipleWord? = null, modTfAnswer: Boolean? = null,
                     matchingTypeQuestion: MatchingTypeQuestion? = null, dragDropUserAns: DragDropUserAns? = null,
                     puzzleAns: PuzzleObject? = null, wordHuntAns: WordHuntAns? = null) {

        if (indexQuestion < totalQuestions - 1) {

            saveQuizAnswers(currentAnswer, booleanAns, choiceAns, gWordMutipleAns, modTfAnswer,
                    matchingTypeQuestion, dragDropUserAns, puzzleAns, wordHuntAns)

            val nextQuestion = ++indexQuestion
            currentQuestionQuiz.value = quizAnswers[nextQuestion]
        }

    }

    /**
     * Saves and then steps back only when the index is above 0. At the first question nothing is
     * saved.
     */
    fun previousQuestion(currentAnswer: String = "", booleanAns: Boolean? = null, choiceAns: Int = -1,
                         gWordMutipleAns: GuessMultipleWord? = null, modTfAnswer: Boolean? = null,
                         matchingTypeQuestion: MatchingTypeQuestion? = null, dragDropUserAns: DragDropUserAns? = null,
                         puzzleAns: PuzzleObject? = null, wordHuntAns: WordHuntAns? = null) {

        if (indexQuestion > 0) {

            saveQuizAnswers(currentAnswer, booleanAns, choiceAns, gWordMutipleAns, modTfAnswer,
                    matchingTypeQuestion, dragDropUserAns, puzzleAns, wordHuntAns)

            val previousQuestion = --indexQuestion
            currentQuestionQuiz.value = quizAnswers[previousQuestion]
        }

    }

    /**
     * Clears the quiz, the attempt and the whole sheet. The LiveData writes require the main
     * thread. The list is cleared in place, so the reference held by a submitAllAnswers call that
     * is still running sees it emptied too.
     */
    fun resetAssessment() {

        quizValue.value = null
        activityId = ""
        currentQuestionQuiz.value = null
        quizAnswers.clear()
        indexQuestion = 0
        totalQuestions = 0

    }

    /**
     * Keeps the questions and the sheet but wipes every answer field and returns to the first
     * question. It also undoes what answering wrote into the question models: single-word slots,
     * multiple-word cell flags and word-hunt cell and option flags. With an empty sheet only the
     * index is reset, and nothing is published.
     */
    fun resetAnswers() {

        indexQuestion = 0

        if (quizAnswers.isNotEmpty()) {

            for (answer in this.quizAnswers) {

                answer?.userAnswerChoice = -1
                answer?.userAnswerBoolean = null
                answer?.userAnswerModTfBoolean = null
                answer?.userAnswerGuessWordMultiple = null
                answer?.userAnswerMatchingType = null
                answer?.userAnswerDragAndDrop = null
                answer?.userAnswerPuzzle = null
                answer?.userAnswerWordHunt = null
                answer?.userAnswer = ""

                // Guess the word
                if (answer?.question?.questionTypeId == 10) {

                    // A question that has a single-word list is treated as single-word, and its
                    // multiple-word cells are not touched.
                    if (answer.question?.singleWordGuessQuestion != null) {

                        for (word in answer.question?.singleWordGuessQuestion!!) {

                            if (word?.isAnswer == true)
                                word.char = ""

                        }

                    } else if (answer.question?.multipleGuessQuestion?.items != null) {

                        for (word in answer.question?.multipleGuessQuestion?.items!!)
                            word?.isAnswered = false

                    }


                // Word hunt
                } else if (answer?.question?.questionTypeId == 8) {

                    if (answer.question?.wordHuntObject?.cells != null) {

                        for (cell in answer.question?.wordHuntObject?.cells!!) {
                            cell.isSelected = false
                            cell.isAnswered = false
                        }
                    }

                    if (answer.question?.wordHuntObject?.wordOptions != null) {

                        for (option in answer.question?.wordHuntObject?.wordOptions!!)
                            option.isAnswered = false

                    }

                }

            }

            // Publishes entry 0 so the screen goes back to the first question with blank answers.
            currentQuestionQuiz.value = this.quizAnswers[0]

        }


    }

}
