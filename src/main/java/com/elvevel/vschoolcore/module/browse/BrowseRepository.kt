/*
 * Builds the fixed option lists for a browse screen: grade-level and age-group cards, plus filter
 * lists for grades, subjects, semesters, quarters, weeks, tracks, subject categories and age
 * groups. Each list is exposed as a LiveData whose onActive rebuilds the value from a build method
 * each time it gains an active observer, so a change in AppPreference shows up on the next
 * activation. When the access type is "limited" and a grade-level code or subject array is stored,
 * the grade and subject lists are narrowed; otherwise the full lists come back. The chosen* fields
 * hold the current selection as plain ints and are set or reset together.
 */
package com.elvevel.vschoolcore.module.browse

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.elvevel.vschoolcore.R
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vschoolcore.module.browse.model.GradeLevel
import com.elvevel.vschoolcore.pref.AppPreference
import javax.inject.Inject
import org.json.JSONArray
import timber.log.Timber

class BrowseRepository @Inject constructor(private val context: Context, private val appPreference: AppPreference) {

    /**
     * The list is not cached: onActive runs getGradeLevels again each time the observer count goes
     * from zero to one, so it reads the current preferences on every activation.
     */
    var getGradeLevelList: LiveData<List<GradeLevel>> = object : LiveData<List<GradeLevel>>() {
        override fun onActive() {
            super.onActive()
            value = getGradeLevels()
        }
    }

    /**
     * Rebuilt on each activation like getGradeLevelList, although getAgeGroups reads no
     * preferences and always yields the same five cards.
     */
    var getAgeGroupList: LiveData<List<GradeLevel>> = object : LiveData<List<GradeLevel>>() {
        override fun onActive() {
            super.onActive()
            value = getAgeGroups()
        }
    }

    /**
     * Declared lateinit but assigned in init, so every one of these is set by the time the
     * constructor returns.
     */
    private lateinit var filterGradeLevels: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterSubjects: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterSemesters: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterQuarters: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterWeeks: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterTracks: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterSubjectCategories: MediatorLiveData<ArrayList<BrowseItem>>
    lateinit var filterAgeGroups: MediatorLiveData<ArrayList<BrowseItem>>

    /**
     * These are the same objects as the filter* mediators, aliased in init under the plain
     * LiveData type, so observers of either name see the same values.
     */
    var gradeLevelFilters: LiveData<ArrayList<BrowseItem>>
    var subjectFilters: LiveData<ArrayList<BrowseItem>>
    var trackFilters: LiveData<ArrayList<BrowseItem>>
    var weekFilters: LiveData<ArrayList<BrowseItem>>
    var semesterFilters: LiveData<ArrayList<BrowseItem>>
    var subCategoryFilters: LiveData<ArrayList<BrowseItem>>
    var quarterFilters: LiveData<ArrayList<BrowseItem>>
    var ageGroupFilters: LiveData<ArrayList<BrowseItem>>

    /**
     * The mediators must be created before the aliasing at the end of this block, because a
     * lateinit read before assignment throws.
     */
    init {
        filterGradeLevels = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                value = fetchGradeLevels()
            }
        }

        filterSubjects = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                value = fetchSubjects()
            }
        }

        filterSemesters = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                // Yields "All" plus First Semester (s1) and Second Semester (s2). fetchSemester
                // also writes filterSemesters.value itself, so the same list is assigned twice in
                // a row here.
                value = fetchSemester(2)
            }
        }

        filterQuarters = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                // Four quarters give "All" plus First to Fourth Quarter with codes q1 to q4;
                // fetchQuarters also writes filterQuarters.value itself.
                value = fetchQuarters(4)
            }
        }

        filterWeeks = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                // Ten weeks give 11 items: "All" with id 0, then WEEK 1 to WEEK 10 with ids 1 to
                // 10 and codes w1 to w10.
                value = fetchWeeks(10)
            }
        }

        filterTracks = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                value = fetchTracks()
            }
        }

        filterSubjectCategories = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                value = fetchSubjectCategories()
            }
        }

        filterAgeGroups = object : MediatorLiveData<ArrayList<BrowseItem>>() {
            override fun onActive() {
                super.onActive()
                value = fetchSummerAgeGroups()
            }
        }

        gradeLevelFilters = filterGradeLevels
        subjectFilters = filterSubjects
        trackFilters = filterTracks
        weekFilters = filterWeeks
        semesterFilters = filterSemesters
        subCategoryFilters = filterSubjectCategories
        quarterFilters = filterQuarters
        ageGroupFilters = filterAgeGroups
    }

    /**
     * With limited access and a non-empty stored code, the result holds the one card whose band
     * contains that code, so "5" gives only "Grade 4-6" with id 3. Any other code, such as "11",
     * matches no branch and the list comes back empty. Without limited access, all six cards with
     * ids 1 to 6 are returned.
     */
    fun getGradeLevels(): ArrayList<GradeLevel> {
        val list = ArrayList<GradeLevel>()
        val appCode = appPreference.getAccessType()
        val filterValue = appPreference.getGradeLevelCode()
        val limitedAccess = appCode == "limited"

        // The string comparison with == is null-safe, so a null access type counts as not limited
        // and takes the full-list branch.
        if(limitedAccess && (filterValue != null && filterValue.isNotEmpty())){
            when(filterValue){
                "P",
                "N",
                "K" -> {
                    list.add(GradeLevel(1, "Pre\u2013school", R.drawable.img_preschool))
                }
                "1",
                "2",
                "3" -> {
                    list.add(GradeLevel(2, "Grade 1\u20133", R.drawable.img_gr1_3))
                }
                "4",
                "5",
                "6" -> {
                    list.add(GradeLevel(3, "Grade 4-6", R.drawable.img_gr4_6))
                }
                "7",
                "8",
                "9",
                "10" -> {
                    list.add(GradeLevel(4, "Grade 7-10", R.drawable.img_gr7_10))
                }
            }
        } else {
            list.add(GradeLevel(1, "Pre\u2013school", R.drawable.img_preschool))
            list.add(GradeLevel(2, "Grade 1\u20133", R.drawable.img_gr1_3))
            list.add(GradeLevel(3, "Grade 4-6", R.drawable.img_gr4_6))
            list.add(GradeLevel(4, "Grade 7-10", R.drawable.img_gr7_10))
            // Ids 5 and 6 appear only in the unrestricted branch; no limited code maps to them
            // here.
            list.add(GradeLevel(5, "Senior High School", R.drawable.img_shs))
            list.add(GradeLevel(6, "Higher Education", R.drawable.img_hed))
        }

        return list
    }

    /**
     * Ids 7 to 11 follow on from the grade-level ids 1 to 6, so the two card lists don't reuse an
     * id.
     */
    fun getAgeGroups(): ArrayList<GradeLevel> {
        val list = ArrayList<GradeLevel>()

        list.add(GradeLevel(7, "Ages 3-5", R.drawable.img_3_5))
        list.add(GradeLevel(8, "Ages 6-7", R.drawable.img_6_7))
        list.add(GradeLevel(9, "Ages 8-10", R.drawable.img_8_10))
        list.add(GradeLevel(10, "Grade 11-13", R.drawable.img_11_13))
        list.add(GradeLevel(11, "Ages 14-18", R.drawable.img_14_18))

        return list
    }

    //fetchers
    fun fetchGradeLevels(): ArrayList<BrowseItem> {
        // In limited mode with a stored code, the result is "All" followed by at most one grade
        // item. For example, "N" gives All and Pre-school with code "P", and an unknown code
        // leaves only "All". Otherwise all 14 items come back, with ids 0 to 13.
        val list = ArrayList<BrowseItem>()

        val filterValue = appPreference.getGradeLevelCode()
        val appCode = appPreference.getAccessType()

        if(appCode != null && appCode == "limited" && (filterValue != null && filterValue.isNotEmpty())){
            list.add(BrowseItem(0, "All", "ALL_GRADE"))

            when(filterValue){
                "P",
                "N",
                "K" -> {
                    // "P", "N" and "K" all collapse onto one item whose code is "P".
                    list.add(BrowseItem(1, "Pre-school", "P"))
                }
                "1" -> {
                    list.add(BrowseItem(2, "Grade 1", "1"))
                }
                "2" -> {
                    list.add(BrowseItem(3, "Grade 2", "2"))
                }
                "3" -> {
                    list.add(BrowseItem(4, "Grade 3", "3"))
                }
                "4" -> {
                    list.add(BrowseItem(5, "Grade 4", "4"))
                }
                "5" -> {
                    list.add(BrowseItem(6, "Grade 5", "5"))
                }
                "6" -> {
                    list.add(BrowseItem(7, "Grade 6", "6"))
                }
                "7" -> {
                    list.add(BrowseItem(8, "Grade 7", "7"))
                }
                "8" -> {
                    list.add(BrowseItem(9, "Grade 8", "8"))
                }
                "9" -> {
                    list.add(BrowseItem(10, "Grade 9", "9"))
                }
                "10" -> {
                    list.add(BrowseItem(11, "Grade 10", "10"))
                }
                "11" -> {
                    // The stored codes "11" and "12" map to items whose codes are "SHS" and "HED",
                    // not the numbers themselves.
                    list.add(BrowseItem(12, "Senior High School", "SHS"))
                }
                "12" -> {
                    list.add(BrowseItem(13, "Higher Education", "HED"))
                }
            }
        }else{
            list.add(BrowseItem(0, "All", "ALL_GRADE"))
            list.add(BrowseItem(1, "Pre-school", "P"))
            list.add(BrowseItem(2, "Grade 1", "1"))
            list.add(BrowseItem(3, "Grade 2", "2"))
            list.add(BrowseItem(4, "Grade 3", "3"))
            list.add(BrowseItem(5, "Grade 4", "4"))
            list.add(BrowseItem(6, "Grade 5", "5"))
            list.add(BrowseItem(7, "Grade 6", "6"))
            list.add(BrowseItem(8, "Grade 7", "7"))
            list.add(BrowseItem(9, "Grade 8", "8"))
            list.add(BrowseItem(10, "Grade 9", "9"))
            list.add(BrowseItem(11, "Grade 10", "10"))
            list.add(BrowseItem(12, "Senior High School", "SHS"))
            list.add(BrowseItem(13, "Higher Education", "HED"))
        }

        return list


    }

    /**
     * Index 0 holds an empty string so that index n holds quarter n; for example, list[2] is
     * "SECOND QUARTER". There are five entries in all.
     */
    fun getQuarterList(): ArrayList<String>{
        val list = ArrayList<String>()

        list.add("")
        list.add("FIRST QUARTER")
        list.add("SECOND QUARTER")
        list.add("THIRD QUARTER")
        list.add("FOURTH QUARTER")

        return list
    }

    /**
     * "All" always comes first. For example, 3 gives All, WEEK 1, WEEK 2 and WEEK 3 with codes w1
     * to w3. Zero or a negative count makes 1..total_weeks empty and leaves only "All".
     */
    fun fetchWeeks(total_weeks: Int): ArrayList<BrowseItem> {
        val list = ArrayList<BrowseItem>()

        list.add(BrowseItem(0, "All", "ALL_WEEKS"))

        for(i in 1..total_weeks){
            list.add(BrowseItem(i, "WEEK $i", "w$i"))
        }

        return list
    }

    /**
     * Labels come from getTerm, so 4 gives First Quarter to Fourth Quarter with codes q1 to q4. A
     * count above 12 gives labels like " Quarter", because getTerm returns "" there.
     */
    fun fetchQuarters(total_quarters: Int): ArrayList<BrowseItem> {
        val list = ArrayList<BrowseItem>()

        list.add(BrowseItem(0, "All", "ALL_QUARTERS"))

        for(i in 1..total_quarters){
            list.add(BrowseItem(i, "${getTerm(i)} Quarter", "q$i"))
        }

        // Assigning value goes through LiveData.setValue, which must run on the main thread, so
        // calling this method from a background thread throws.
        filterQuarters.value = list

        return list
    }

    /**
     * Built the same way as fetchQuarters, with codes s1, s2 and so on; for example, 2 gives First
     * Semester and Second Semester.
     */
    fun fetchSemester(total_semesters: Int): ArrayList<BrowseItem>{
        val list = ArrayList<BrowseItem>()

        list.add(BrowseItem(0, "All", "ALL_SEMESTER"))

        for(i in 1..total_semesters){
            list.add(BrowseItem(i, "${getTerm(i)} Semester", "s$i"))
        }

        filterSemesters.value = list

        return list
    }

    /**
     * In limited mode the stored subject string is parsed as a JSON array of subject codes, and a
     * known code adds its subject in array order. Unknown codes are skipped and repeated codes are
     * added again. For example, ["mat","sci"] gives All, Mathematics (2) and Science (1), and "[]"
     * gives only "All". Otherwise all 14 subjects follow "All".
     */
    fun fetchSubjects(): ArrayList<BrowseItem> {
        val list = ArrayList<BrowseItem>()

        val filterCode = appPreference.getGradeLevelSubjectArray()
        val appCode = appPreference.getAccessType()

        list.add(BrowseItem(0, "All", "ALL_SUBJ"))

        Timber.d("Subjects: $filterCode")

        if(appCode != null && appCode == "limited" && filterCode.isNotEmpty()){
            try{
                // JSONArray throws JSONException on text that isn't a JSON array; the catch below
                // then falls through to the full list.
                val json = JSONArray(filterCode)

                if(json.length() > 0){
                    for(i in 0 until json.length()){
                        val code = json.getString(i)

                        when(code){
                            "sci" -> {
                                list.add(BrowseItem(1, "Science", "sci"))
                            }
                            "mat" -> {
                                list.add(BrowseItem(2, "Mathematics", "mat"))
                            }
                            "eng" -> {
                                list.add(BrowseItem(3, "English", "eng"))
                            }
                            "fil" -> {
                                list.add(BrowseItem(4, "Filipino", "fil"))
                            }
                            "ap" -> {
                                list.add(BrowseItem(5, "Araling Panlipunan", "ap"))
                            }
                            "pe" -> {
                                list.add(BrowseItem(6, "Physical Education", "pe"))
                            }
                            "mot" -> {
                                // Ids here follow the full list below (Mother Tongue is 9), not
                                // the order of the branches.
                                list.add(BrowseItem(9, "Mother Tongue", "mot"))
                            }
                            "chliving" -> {
                                list.add(BrowseItem(7, "Christian Living / Values Education", "chliving"))
                            }
                            "tle" -> {
                                list.add(BrowseItem(8, "Technology and Livelihood Education", "tle"))
                            }
                            "epp" -> {
                                list.add(BrowseItem(10, "Edukasyong Pantahan at Pangkabuhayan", "epp"))
                            }
                            "esp" -> {
                                list.add(BrowseItem(11, "Edukasyon sa Pagpapakatao", "esp"))
                            }
                            "mus" -> {
                                list.add(BrowseItem(12, "Music", "mus"))
                            }
                            "art" -> {
                                list.add(BrowseItem(13, "Arts", "art"))
                            }
                            "hlth" -> {
                                list.add(BrowseItem(14, "Health", "hlth"))
                            }
                        }
                    }
                }

                // This return inside the try means the full list after the catch is reached only
                // when parsing or reading throws.
                return list
            }catch(e: java.lang.Exception){
                e.printStackTrace()
            }

            // Items added before the exception stay in the list, and the full set is appended
            // after them.
            list.add(BrowseItem(1, "Science", "sci"))
            list.add(BrowseItem(2, "Mathematics", "mat"))
            list.add(BrowseItem(3, "English", "eng"))
            list.add(BrowseItem(4, "Filipino", "fil"))
            list.add(BrowseItem(5, "Araling Panlipunan", "ap"))
            list.add(BrowseItem(6, "Physical Education", "pe"))
            list.add(BrowseItem(7, "Christian Living / Values Education", "chliving"))
            list.add(BrowseItem(8, "Technology and Livelihood Education", "tle"))
            list.add(BrowseItem(9, "Mother Tongue", "mot"))
            list.add(BrowseItem(10, "Edukasyong Pantahan at Pangkabuhayan", "epp"))
            list.add(BrowseItem(11, "Edukasyon sa Pagpapakatao", "esp"))
            list.add(BrowseItem(12, "Music", "mus"))
            list.add(BrowseItem(13, "Arts", "art"))
            list.add(BrowseItem(14, "Health", "hlth"))
        }else{
            list.add(BrowseItem(1, "Science", "sci"))
            list.add(BrowseItem(2, "Mathematics", "mat"))
            list.add(BrowseItem(3, "English", "eng"))
            list.add(BrowseItem(4, "Filipino", "fil"))
            list.add(BrowseItem(5, "Araling Panlipunan", "ap"))
            list.add(BrowseItem(6, "Physical Education", "pe"))
            list.add(BrowseItem(7, "Christian Living / Values Education", "chliving"))
            list.add(BrowseItem(8, "Technology and Livelihood Education", "tle"))
            list.add(BrowseItem(9, "Mother Tongue", "mot"))
            list.add(BrowseItem(10, "Edukasyong Pantahan at Pangkabuhayan", "epp"))
            list.add(BrowseItem(11, "Edukasyon sa Pagpapakatao", "esp"))
            list.add(BrowseItem(12, "Music", "mus"))
            list.add(BrowseItem(13, "Arts", "art"))
            list.add(BrowseItem(14, "Health", "hlth"))
        }

        return list
    }

    fun fetchTracks(): ArrayList<BrowseItem> {
        val list = ArrayList<BrowseItem>()

        list.add(BrowseItem(0, "All", "ALL_TRACKS"))
        // Track ids start at 9, after the "All" item at 0.
        list.add(BrowseItem(9, "Academic", "acad"))
        list.add(BrowseItem(10, "Technical-Vocation-Livelihood", "tvl"))
        list.add(BrowseItem(11, "Sports Track", "sports"))
        list.add(BrowseItem(12, "Art", "art"))

        return list
    }

    fun fetchSubjectCategories(): ArrayList<BrowseItem>{
        val list = ArrayList<BrowseItem>()

        // "All" and "Core" share id 13, so only the code tells them apart.
        list.add(BrowseItem(13, "All", "ALL"))
        list.add(BrowseItem(13, "Core", "c"))
        list.add(BrowseItem(14, "Electives", "e"))
        list.add(BrowseItem(15, "Reference", "ref"))

        return list
    }

    fun fetchSummerAgeGroups(): ArrayList<BrowseItem>{
        val list = ArrayList<BrowseItem>()

        // Three items share id 19, so only the codes tell them apart. The codes are the bare
        // ranges, such as "3-5", while the labels say "Grade".
        list.add(BrowseItem(16, "All", "ALL_AGE_GROUPS"))
        list.add(BrowseItem(17, "Grade 3-5", "3-5"))
        list.add(BrowseItem(18, "Grade 6-7", "6-7"))
        list.add(BrowseItem(19, "Grade 8-10", "8-10"))
        list.add(BrowseItem(19, "Grade 11-13", "11-13"))
        list.add(BrowseItem(19, "Grade 14-18", "14-18"))

        return list
    }

    /**
     * Each field holds the id of the selected item in its list. The default 0 is also the id of
     * "All" in the grade, subject, track, semester and quarter lists, but not in the category or
     * age-group lists.
     */
    var chosenGradeLevel = 0
    var chosenSubject = 0
    var chosenTrack = 0
    var chosenSemester = 0
    var chosenQuarter = 0
    var chosenSubCategory = 0
    var chosenAgeGroup = 0

    /**
     * Every parameter defaults to 0, so any argument left out resets that selection instead of
     * keeping its earlier value. No week selection is stored.
     */
    fun setChosenFilters(gradeLevelId: Int = 0, subjectId: Int = 0, subCategoryId: Int = 0, trackId: Int = 0, semesterId: Int = 0, quarterId: Int = 0, ageGroupId: Int = 0){
        chosenGradeLevel = gradeLevelId
        chosenSubject = subjectId
        chosenSubCategory = subCategoryId
        chosenTrack = trackId
        chosenSemester = semesterId
        chosenQuarter = quarterId
        chosenAgeGroup = ageGroupId
    }

    /**
     * Has the same effect as calling setChosenFilters with no arguments.
     */
    fun clearChosenFilters(){
        chosenGradeLevel = 0
        chosenSubject = 0
        chosenSubCategory = 0
        chosenTrack = 0
        chosenSemester = 0
        chosenQuarter = 0
        chosenAgeGroup = 0
    }

    /**
     * Maps 1 to 12 to ordinal words; any other number, including 0 and negatives, gives "".
     */
    private fun getTerm(number: Int): String{
        var term = ""

        when(number){
            1 -> term = "First"
            2 -> term = "Second"
            3 -> term = "Third"
            4 -> term = "Fourth"
            5 -> term = "Fifth"
            6 -> term = "Sixth"
            7 -> term = "Seventh"
            8 -> term = "Eighth"
            9 -> term = "Ninth"
            10 -> term = "Tenth"
            11 -> term = "Eleventh"
            12 -> term = "Twelveth"
        }

        return term
    }
}
