/*
 * Part of the stand-in for the school's servers (see SchoolServer): the in-memory store, loaded from
 * seed.json, and the GraphQL schema (school.graphqls) wired to it with plain data fetchers over maps.
 * Queries read the store by their arguments; mutations change it; unknown ids and bad input throw, which
 * graphql-java answers as GraphQL errors. The two endpoints share the schema and each sees its own school.
 */
package com.elvevel.stubserver;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.language.Document;
import graphql.language.Field;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.parser.Parser;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseValueException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

@SuppressWarnings("unchecked")
final class Store {

    /** An HTTP status and the JSON body to send. */
    static final class Answer {
        final int status;
        final Object body;

        Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The fields a call may use without a token: the app sends none with them. */
    private static final Set<String> OPEN_FIELDS = new HashSet<>(Arrays.asList("login", "requestResetPassword", "__typename"));

    /** Roles that see every announcement of their school. */
    private static final Set<String> ADMINS = new HashSet<>(Arrays.asList("ADMIN", "SCHLADMIN", "SYSADMIN"));

    final Map<String, byte[]> files = new HashMap<>();
    private final String base;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> users;
    private final Map<String, Map<String, Object>> items = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> enrollments = new HashSet<>();
    private final Set<String> completed = new HashSet<>();
    private final Map<String, Map<String, Object>> activities = new LinkedHashMap<>();
    private final List<Map<String, Object>> submissions = new ArrayList<>();
    private final List<Map<String, Object>> recentActivity = new ArrayList<>();
    private final Map<String, Map<String, Object>> attempts = new LinkedHashMap<>();
    private final List<Map<String, Object>> outputs = new ArrayList<>();
    private final List<Map<String, Object>> webinarJoins = new ArrayList<>();
    private final List<Map<String, Object>> downloads = new ArrayList<>();
    private final List<Map<String, Object>> resetRequests = new ArrayList<>();
    private final List<Map<String, Object>> profileImages = new ArrayList<>();
    /** The GraphQL operations asked for, by name and with their variables, in the order they came. */
    private final List<Map<String, Object>> operations = new ArrayList<>();
    private final GraphQL graphQL;
    private int counter = 1;

    Store(String base) throws IOException {
        this.base = base;
        seed = SchoolServer.json(resource("seed.json").replace("${BASE}", base));
        users = list(seed.get("users"));
        for (Map<String, Object> f : list(seed.get("files"))) Files.make(files, (String) f.get("name"), (String) f.get("title"));
        for (Map<String, Object> f : list(seed.get("files"))) {
            if (f.get("chapters") != null) files.put((String) f.get("name"), Files.pdfBook((String) f.get("title"), (List<String>) f.get("chapters"), (String) f.get("password")));
        }
        for (Map<String, Object> book : list(seed.get("books"))) {
            byte[] bytes = files.get("books/" + book.get("filename"));
            if (bytes != null) book.put("size", (long) bytes.length);
        }
        for (Map<String, Object> course : list(seed.get("courses"))) {
            for (Map<String, Object> section : list(course.get("sections"))) {
                for (Map<String, Object> item : list(section.get("items"))) {
                    item.put("_course", course);
                    item.put("_section", section);
                    items.put(str(item.get("id")), item);
                }
            }
        }
        for (Map<String, Object> e : list(seed.get("enrollments"))) enrollments.add(e.get("user_uid") + "|" + str(e.get("course_id")));
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(resource("school.graphqls")), wiring())).build();
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing resource " + name + " beside Store.class");
            return new String(SchoolServer.read(in), StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> recorded(String name) {
        try {
            return new ArrayList<>((List<Map<String, Object>>) Store.class.getDeclaredField(name).get(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("The store keeps no list " + name, e);
        }
    }

    // ---- requests -------------------------------------------------------------------------------------

    synchronized Answer execute(String endpoint, String token, Map<String, Object> request) {
        Object query = request.get("query");
        if (!(query instanceof String)) return new Answer(400, SchoolServer.error("The request has no query"));
        operations.add(map("name", request.get("operationName"), "variables", request.get("variables")));
        Map<String, Object> school = null;
        for (Map<String, Object> s : list(seed.get("schools"))) if (endpoint.equals(s.get("endpoint"))) school = s;
        Map<String, Object> user = token == null ? null : userByUid(tokens.get(token));
        if (!onlyOpenFields((String) query, (String) request.get("operationName"))) {
            if (user == null) return new Answer(401, SchoolServer.error("Sign in first: this call needs a valid Bearer token"));
            if (!Objects.equals(user.get("school_uid"), school.get("uid"))) {
                return new Answer(401, SchoolServer.error("This token is not for " + school.get("name")));
            }
        }
        Map<String, Object> context = new HashMap<>();
        context.put("school", school);
        if (user != null) context.put("user", user);
        Object variables = request.get("variables");
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) query)
                .operationName((String) request.get("operationName"))
                .variables(variables instanceof Map ? (Map<String, Object>) variables : Collections.<String, Object>emptyMap())
                .graphQLContext(context)
                .build());
        return new Answer(200, result.toSpecification());
    }

    private static boolean onlyOpenFields(String query, String operationName) {
        try {
            Document document = Parser.parse(query);
            for (OperationDefinition op : document.getDefinitionsOfType(OperationDefinition.class)) {
                if (operationName != null && !operationName.equals(op.getName())) continue;
                for (Selection<?> s : op.getSelectionSet().getSelections()) {
                    if (!(s instanceof Field) || !OPEN_FIELDS.contains(((Field) s).getName())) return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return true; // graphql-java answers the syntax error itself, reading nothing
        }
    }

    /** POST /auth/login: the shape LoginResult reads. */
    synchronized Map<String, Object> restLogin(String username, String password) {
        Map<String, Object> user = checkPassword(username, password);
        Map<String, Object> result = new LinkedHashMap<>();
        if (user == null) {
            result.put("success", false);
            result.put("message", "Invalid username or password");
            result.put("token", null);
            result.put("data", null);
            return result;
        }
        Map<String, Object> school = school((String) user.get("school_uid"));
        Map<String, Object> role = role((String) user.get("role_uid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.get("id"));
        data.put("uid", user.get("uid"));
        data.put("username", user.get("username"));
        data.put("email", map("email", user.get("email")));
        data.put("profile", map("id", user.get("id"), "uid", "profile-" + user.get("uid"), "user_uid", user.get("uid"),
                "first_name", user.get("firstname"), "middle_name", user.get("middlename"), "middle_initial", initial(user.get("middlename")),
                "last_name", user.get("lastname"), "extension", null, "contact_no", user.get("contact_number"), "birthday", user.get("birthdate")));
        data.put("roles", listOf(map("uid", user.get("role_link_uid"), "user_uid", user.get("uid"), "role_uid", role.get("uid"),
                "is_active", 1, "role", map("uid", role.get("uid"), "name", role.get("name"), "description", role.get("description"), "code", role.get("code")),
                "schools", listOf(map("uid", school.get("uid"), "name", school.get("name"), "school_code", school.get("school_code"),
                        "suffix", school.get("suffix"), "department", school.get("department"))))));
        result.put("success", true);
        result.put("message", "Signed in");
        result.put("token", issueToken(user));
        result.put("data", data);
        return result;
    }

    /** GET /auth/retrievesession: the shape RetrieveSessionResult reads. */
    synchronized Map<String, Object> retrieveSession(String token) {
        Map<String, Object> user = token == null ? null : userByUid(tokens.get(token));
        if (user == null) return map("success", false, "data", null, "message", "No session for this token");
        Map<String, Object> school = school((String) user.get("school_uid"));
        return map("success", true, "message", "Session found", "data", map("token", token, "data", map(
                "username", user.get("username"), "email", user.get("email"), "vsmart_uid", user.get("uid"),
                "vsmart_school", map("uid", school.get("uid"), "name", school.get("name"), "school_code", school.get("school_code")))));
    }

    private Map<String, Object> checkPassword(String username, String password) {
        if (username == null || password == null) return null;
        for (Map<String, Object> u : users) {
            if (username.equalsIgnoreCase((String) u.get("username")) || username.equalsIgnoreCase((String) u.get("email"))) {
                return password.equals(u.get("password")) ? u : null;
            }
        }
        return null;
    }

    private String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (String) user.get("uid"));
        return token;
    }

    // ---- wiring ---------------------------------------------------------------------------------------

    private RuntimeWiring wiring() {
        TypeRuntimeWiring.Builder query = TypeRuntimeWiring.newTypeWiring("Query");
        query.dataFetcher("getAssignedBookUsersInSection", this::assignedBooks);
        query.dataFetcher("VIM_allBooks", this::allBooks);
        query.dataFetcher("VIM_getBook", env -> book(env.getArgument("coursebook_uid")));
        query.dataFetcher("browseCourseSectionItem", this::browseItem);
        query.dataFetcher("getAllAnnouncements", this::announcements);
        query.dataFetcher("VIM_schoolUsers", this::schoolUsers);
        query.dataFetcher("allPublishedLessons", this::publishedLessons);
        query.dataFetcher("forApprovalCourses", this::forApprovalCourses);
        query.dataFetcher("coursesEnrolled", this::coursesEnrolled);
        query.dataFetcher("myPublishedCourses", this::myPublishedCourses);
        query.dataFetcher("course", env -> course(env, env.getArgument("id")));
        query.dataFetcher("contentTypes", env -> seed.get("contentTypes"));
        query.dataFetcher("sectionItemTypes", env -> seed.get("sectionItemTypes"));
        query.dataFetcher("itemResourceTypes", env -> seed.get("itemResourceTypes"));
        query.dataFetcher("lessonWebinars", this::lessonWebinars);
        query.dataFetcher("vas_assessment", this::assessment);
        query.dataFetcher("vas_assessmentTypes", env -> seed.get("assessmentTypes"));
        query.dataFetcher("mySectionAssessments", this::mySectionAssessments);
        query.dataFetcher("myProfile", this::myProfile);
        query.dataFetcher("schoolSettings", this::schoolSettings);
        query.dataFetcher("userCurrentLMSSettings", env -> map("grade_levels", gradeLevels(user(env)), "subjects", user(env).get("subjects")));
        query.dataFetcher("currentSchoolYear", this::currentSchoolYear);
        query.dataFetcher("studentBatches", this::studentBatches);
        query.dataFetcher("getGradingPeriods", this::gradingPeriods);
        query.dataFetcher("studentSubjects", this::studentSubjects);
        query.dataFetcher("lms_getAllNotifications", this::notifications);

        TypeRuntimeWiring.Builder mutation = TypeRuntimeWiring.newTypeWiring("Mutation");
        mutation.dataFetcher("login", this::login);
        mutation.dataFetcher("requestResetPassword", this::requestResetPassword);
        mutation.dataFetcher("changePassword", this::changePassword);
        mutation.dataFetcher("updateProfileImage", this::updateProfileImage);
        mutation.dataFetcher("removeProfileImage", env -> {
            user(env).put("profile_image", null);
            profileImages.add(map("user_uid", user(env).get("uid"), "file", null, "at", now()));
            return true;
        });
        mutation.dataFetcher("enrollToCourse", this::enroll);
        mutation.dataFetcher("markItemCompleted", this::markItemCompleted);
        mutation.dataFetcher("startQuiz", this::startQuiz);
        mutation.dataFetcher("submitQuizAnswers", this::submitQuizAnswers);
        mutation.dataFetcher("uploadFinalOutput", this::uploadFinalOutput);
        mutation.dataFetcher("joinWebinar", this::joinWebinar);
        mutation.dataFetcher("vas_takeAssessment", this::takeAssessment);
        mutation.dataFetcher("vas_submitAssessment", this::submitAssessment);
        mutation.dataFetcher("VIM_downloadBook", this::downloadBook);

        TypeRuntimeWiring.Builder course = TypeRuntimeWiring.newTypeWiring("Course");
        course.dataFetcher("is_enrolled", env -> isEnrolled(user(env), env.getSource()));
        course.dataFetcher("completion_percentage", env -> completion(user(env), env.getSource()));
        course.dataFetcher("total_students", env -> students(env.getSource()));
        course.dataFetcher("recent_activity", env -> lastActivity(user(env), str(((Map<String, Object>) env.getSource()).get("id"))));
        course.dataFetcher("average_rating", env -> averageRating(env.getSource()));
        course.dataFetcher("total_course_rate", env -> (double) list(((Map<String, Object>) env.getSource()).get("ratings")).size());
        course.dataFetcher("duration_start", env -> serverDate(((Map<String, Object>) env.getSource()).get("duration_start")));
        course.dataFetcher("duration_end", env -> serverDate(((Map<String, Object>) env.getSource()).get("duration_end")));

        TypeRuntimeWiring.Builder item = TypeRuntimeWiring.newTypeWiring("SectionItem");
        item.dataFetcher("is_completed", env -> completed.contains(user(env).get("uid") + "|" + str(((Map<String, Object>) env.getSource()).get("id"))));
        item.dataFetcher("completion_percentage", env -> completed.contains(user(env).get("uid") + "|" + str(((Map<String, Object>) env.getSource()).get("id"))) ? 100.0 : 0.0);
        item.dataFetcher("activity_submissions", env -> submissionsOf(user(env), env.getSource()));
        item.dataFetcher("attempts", env -> attemptsOf(user(env), env.getSource()));
        item.dataFetcher("course_section", env -> ((Map<String, Object>) env.getSource()).get("_section"));

        TypeRuntimeWiring.Builder rubric = TypeRuntimeWiring.newTypeWiring("Rubric");
        rubric.dataFetcher("user", env -> {
            Map<String, Object> it = findItemWithRubric(env.getSource());
            return it == null ? null : map("username", ((Map<String, Object>) it.get("_course")).get("created_by_username"));
        });

        return RuntimeWiring.newRuntimeWiring()
                .scalar(jsonScalar())
                .scalar(GraphQLScalarType.newScalar().name("Date").description("A date and time as text").coercing(new Coercing<Object, Object>() {
                    @Override
                    public Object serialize(Object input) {
                        return input == null ? null : instant(input.toString());
                    }

                    @Override
                    public Object parseValue(Object input) {
                        return input.toString();
                    }
                }).build())
                .scalar(GraphQLScalarType.newScalar().name("Upload").description("A file part of a multipart request").coercing(new Coercing<Object, Object>() {
                    @Override
                    public Object serialize(Object input) {
                        throw new UnsupportedOperationException("Upload is input only");
                    }

                    @Override
                    public Object parseValue(Object input) {
                        if (!(input instanceof Multipart.Upload)) throw new CoercingParseValueException("Upload expects a file part of a multipart request");
                        return input;
                    }
                }).build())
                .type(query).type(mutation).type(course).type(item).type(rubric)
                .type(appDates("Notification")).type(appDates("Announcement")).type(appDates("Comment")).type(appDates("Reply"))
                .build();
    }

    /** created_at as the app's lists read it ("Mon Jun 1 2026 08:00:00 Coordinated Universal Time"); the seed keeps sortable text. */
    private static TypeRuntimeWiring.Builder appDates(String type) {
        return TypeRuntimeWiring.newTypeWiring(type).dataFetcher("created_at", env -> {
            String at = (String) ((Map<String, Object>) env.getSource()).get("created_at");
            return at == null ? null : new SimpleDateFormat("EEE MMM d yyyy HH:mm:ss zzzz", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(at));
        });
    }

    private static GraphQLScalarType jsonScalar() {
        return GraphQLScalarType.newScalar().name("JSON").description("Any JSON value").coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object input) {
                return input;
            }

            @Override
            public Object parseValue(Object input) {
                if (input instanceof String) {
                    String s = ((String) input).trim();
                    if (s.startsWith("{") || s.startsWith("[")) {
                        try {
                            return SchoolServer.GSON.fromJson(s, Object.class);
                        } catch (RuntimeException e) {
                            throw new CoercingParseValueException("Not JSON: " + e.getMessage());
                        }
                    }
                }
                return input;
            }

            @Override
            public Object parseLiteral(Object input) {
                if (input instanceof graphql.language.StringValue) return parseValue(((graphql.language.StringValue) input).getValue());
                if (input instanceof graphql.language.IntValue) return ((graphql.language.IntValue) input).getValue().longValue();
                if (input instanceof graphql.language.BooleanValue) return ((graphql.language.BooleanValue) input).isValue();
                throw new graphql.schema.CoercingParseLiteralException("Pass JSON objects in variables");
            }
        }).build();
    }

    // ---- queries --------------------------------------------------------------------------------------

    private Object assignedBooks(DataFetchingEnvironment env) {
        Map<String, Object> input = jsonObject(env.getArgument("dataInput"), "dataInput");
        Map<String, Object> user = input.get("user_uid") == null || "".equals(input.get("user_uid")) ? user(env) : userByUid((String) input.get("user_uid"));
        if (user == null) throw new IllegalArgumentException("Unknown user " + input.get("user_uid"));
        String school = input.get("school_uid") == null || "".equals(input.get("school_uid")) ? (String) user.get("school_uid") : (String) input.get("school_uid");
        if (!school.equals(user.get("school_uid"))) throw new IllegalArgumentException("User " + user.get("uid") + " is not in school " + school);
        String schoolYear = (String) input.get("school_year_uid");
        String roleCode = (String) role((String) user.get("role_uid")).get("code");
        Map<String, Object> params = env.getArgument("searchParams");
        String search = params == null ? null : (String) params.get("searchText");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : list(seed.get("bookAssignments"))) {
            if (!school.equals(a.get("school_uid")) || !roleCode.equals(a.get("user_type"))) continue;
            if (!Objects.equals(a.get("grade_level"), user.get("grade_level"))) continue;
            if (schoolYear != null && !schoolYear.isEmpty() && !schoolYear.equals(a.get("school_year_uid"))) continue;
            Map<String, Object> book = book((String) a.get("book_uid"));
            if (!matches(search, book.get("title"), book.get("author"))) continue;
            found.add(map("id", a.get("id"), "uid", a.get("uid"), "school_uid", a.get("school_uid"), "school_year_uid", a.get("school_year_uid"),
                    "book_uid", book.get("uid"), "book_title", book.get("title"), "grade_level", a.get("grade_level"), "user_type", a.get("user_type"),
                    "created_at", a.get("created_at"), "updated_at", a.get("created_at"), "deleted_at", null,
                    "book_details", map("id", book.get("id"), "uid", book.get("uid"), "book_uid", book.get("book_uuid"), "code", book.get("code"),
                            "title", book.get("title"), "publisher", book.get("publisher"), "author", book.get("author"), "filename", book.get("filename"),
                            "originalname", book.get("originalname"), "size", str(book.get("size")), "file_url", book.get("file_url"),
                            "streaming_url", book.get("streaming_url"), "cover_url", book.get("cover_url"), "mimetype", book.get("mimetype"),
                            "type", book.get("type"), "status", book.get("status"))));
        }
        int page = params == null ? 1 : intArg(params.get("page"), "searchParams.page");
        int size = params == null ? Math.max(1, found.size()) : intArg(params.get("pageSize"), "searchParams.pageSize");
        return map("data", page(found, page, size), "pagination", pagination(page, size, found.size()));
    }

    private Object allBooks(DataFetchingEnvironment env) {
        Map<String, Object> f = env.getArgument("pageFilter");
        if (f == null) f = map("page", 1, "pageSize", 20);
        String school = blank(f.get("school_uid")) ? (String) school(env).get("uid") : (String) f.get("school_uid");
        List<Object> statuses = (List<Object>) f.get("status");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : list(seed.get("books"))) {
            if (!list(b.get("assigned_schools")).contains(school)) continue;
            if (!blank(f.get("grade_level")) && !list(b.get("assigned_gradelevels")).contains(f.get("grade_level"))) continue;
            if (statuses != null && !statuses.isEmpty() && !statuses.contains(((Number) b.get("status_code")).intValue())) continue;
            if (!matches((String) f.get("searchText"), b.get("title"), b.get("author"), b.get("publisher"))) continue;
            found.add(b);
        }
        sort(found, (String) f.get("sortName"), (String) f.get("sortOrder"));
        int page = intArg(f.get("page"), "page"), size = intArg(f.get("pageSize"), "pageSize");
        return map("data", page(found, page, size), "pagination", pagination(page, size, found.size()));
    }

    private Map<String, Object> book(String uid) {
        for (Map<String, Object> b : list(seed.get("books"))) if (b.get("uid").equals(uid)) return b;
        throw new IllegalArgumentException("Unknown book " + uid);
    }

    private Object browseItem(DataFetchingEnvironment env) {
        Map<String, Object> item = item(env, env.getArgument("section_item_id"));
        Map<String, Object> user = user(env);
        if (!canOpen(user, item)) {
            return map("success", false, "message", "Enroll in " + ((Map<String, Object>) item.get("_course")).get("name") + " to open this item", "data", null);
        }
        activity(user, item, null, "BROWSE");
        return map("success", true, "message", "OK", "data", item);
    }

    private Object announcements(DataFetchingEnvironment env) {
        String school = blank(env.getArgument("schoolUid")) ? (String) school(env).get("uid") : env.getArgument("schoolUid");
        checkSchool(env, school);
        Map<String, Object> f = env.getArgument("filter");
        if (f == null) f = new HashMap<>();
        Map<String, Object> range = (Map<String, Object>) f.get("dateRange");
        String roleCode = (String) role((String) user(env).get("role_uid")).get("code");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : list(seed.get("announcements"))) {
            if (!school.equals(a.get("school_uid"))) continue;
            boolean own = user(env).get("uid").equals(a.get("created_by_user_uid"));
            // unless asked otherwise, drafts are for their authors and each announcement for the roles it names
            Object status = f.get("status");
            if (status != null ? !status.equals(a.get("status")) : !own && !"PUBLISHED".equals(a.get("status"))) continue;
            if (!blank(f.get("created_by_user_uid")) && !f.get("created_by_user_uid").equals(a.get("created_by_user_uid"))) continue;
            List<Object> types = (List<Object>) f.get("userTypes");
            if (types == null || types.isEmpty()) types = own || ADMINS.contains(roleCode) ? null : listOf((Object) roleCode);
            if (types != null && Collections.disjoint(types, list(a.get("user_types")))) continue;
            if (range != null && (((String) a.get("created_at")).compareTo((String) range.get("startDate")) < 0
                    || ((String) a.get("created_at")).substring(0, 10).compareTo((String) range.get("endDate")) > 0)) continue;
            if (!matches((String) f.get("search"), a.get("title"), a.get("content"))) continue;
            found.add(a);
        }
        found.sort(Comparator.comparing((Map<String, Object> a) -> (String) a.get("created_at")).reversed());
        int page = env.getArgument("page");
        int size = env.getArgument("pageSize") == null ? 10 : (Integer) env.getArgument("pageSize");
        return map("list", page(found, page, size), "pagination", pagination(page, size, found.size()));
    }

    private Object schoolUsers(DataFetchingEnvironment env) {
        String school = blank(env.getArgument("school_uid")) ? (String) school(env).get("uid") : env.getArgument("school_uid");
        checkSchool(env, school);
        String type = env.getArgument("user_type");
        Map<String, Object> input = env.getArgument("input");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : users) {
            if (!school.equals(u.get("school_uid"))) continue;
            if (!blank(type) && !type.equalsIgnoreCase((String) role((String) u.get("role_uid")).get("code"))) continue;
            if (input != null && !matches((String) input.get("searchText"), u.get("firstname"), u.get("lastname"), u.get("username"))) continue;
            found.add(map("uid", u.get("uid"),
                    "roles", listOf(map("uid", u.get("role_link_uid"), "user_uid", u.get("uid"), "role_uid", u.get("role_uid"))),
                    "profile", map("first_name", u.get("firstname"), "middle_name", u.get("middlename"), "middle_initial", initial(u.get("middlename")),
                            "last_name", u.get("lastname")),
                    "files", u.get("profile_image") == null ? new ArrayList<>() : listOf(map("thumbnail_url", u.get("profile_image")))));
        }
        if (input != null) found = page(found, intArg(input.get("page"), "input.page"), intArg(input.get("pageSize"), "input.pageSize"));
        return map("users", found);
    }

    private Object publishedLessons(DataFetchingEnvironment env) {
        Map<String, Object> f = env.getArgument("filter");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : courses(env)) {
            String status = f == null || blank(f.get("status")) ? "published" : (String) f.get("status");
            if (!status.equals(c.get("status")) || !matches(env.getArgument("search"), c.get("name"), c.get("description")) || !courseMatches(c, f) || c.get("deleted_at") != null) continue;
            found.add(c);
        }
        int page = env.getArgument("page"), size = env.getArgument("pageSize");
        return map("page", page, "pageSize", size, "rowCount", found.size(), "totalPages", pages(found.size(), size), "list", page(found, page, size));
    }

    private Object forApprovalCourses(DataFetchingEnvironment env) {
        Map<String, Object> f = jsonObject(env.getArgument("filter"), "filter");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : courses(env)) {
            if ("for_approval".equals(c.get("status")) && matches((String) f.get("search"), c.get("name"), c.get("description"))) found.add(c);
        }
        int page = env.getArgument("page"), size = env.getArgument("limit");
        return map("list", page(found, page, size), "pagination", pagination(page, size, found.size()));
    }

    private Object coursesEnrolled(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> f = env.getArgument("filter");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : courses(env)) {
            if (!isEnrolled(user, c) || !courseMatches(c, f)) continue;
            if (f != null && !matches((String) f.get("search"), c.get("name"), c.get("description"))) continue;
            if (f != null && "completed".equalsIgnoreCase((String) f.get("status")) && completion(user, c) < 100.0) continue;
            if (f != null && "ongoing".equalsIgnoreCase((String) f.get("status")) && completion(user, c) >= 100.0) continue;
            found.add(c);
        }
        int page = env.getArgument("page"), size = env.getArgument("limit");
        return map("list", page(found, page, size), "pagination", pagination(page, size, found.size()));
    }

    private Object myPublishedCourses(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> f = env.getArgument("filter");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : courses(env)) {
            if (!user.get("uid").equals(c.get("created_by_user_uid"))) continue;
            String status = blank(f.get("status")) ? "published" : (String) f.get("status");
            if (!status.equals(c.get("status")) || !matches((String) f.get("search"), c.get("name"), c.get("description")) || !courseMatches(c, f)) continue;
            if (Boolean.TRUE.equals(f.get("paid")) && ((Number) c.get("price")).doubleValue() <= 0) continue;
            if (Boolean.TRUE.equals(f.get("has_cpd")) && ((Number) c.get("cpd_unit")).doubleValue() <= 0) continue;
            found.add(c);
        }
        int page = env.getArgument("page"), size = env.getArgument("limit");
        return map("list", page(found, page, size), "pagination", pagination(page, size, found.size()));
    }

    private Object lessonWebinars(DataFetchingEnvironment env) {
        Map<String, Object> c = course(env, env.getArgument("lessonUuid"));
        List<Map<String, Object>> webinars = list(c.get("webinars"));
        int page = env.getArgument("page"), size = env.getArgument("pageSize");
        return map("rowCount", webinars.size(), "page", page, "pageSize", size, "list", page(webinars, page, size));
    }

    private Object assessment(DataFetchingEnvironment env) {
        Map<String, Object> a = assessment(env, env.getArgument("assessment_uid"));
        Map<String, Object> userInput = env.getArgument("user");
        Map<String, Object> user = userInput == null ? user(env) : userByUid((String) userInput.get("user_uid"));
        if (user == null) throw new IllegalArgumentException("Unknown user " + userInput.get("user_uid"));
        boolean forPlayer = Boolean.TRUE.equals(env.getArgument("forPlayer"));
        Map<String, Object> view = new LinkedHashMap<>(a);
        List<Map<String, Object>> userAttempts = new ArrayList<>();
        for (Map<String, Object> t : attempts.values()) {
            if (t.get("assessment_uid").equals(a.get("uid")) && t.get("user_uid").equals(user.get("uid")) && Boolean.TRUE.equals(t.get("submitted"))) userAttempts.add(t);
        }
        view.put("user_attempts", userAttempts);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> g : list(a.get("question_groups"))) {
            Map<String, Object> group = new LinkedHashMap<>(g);
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> q : list(g.get("questions"))) {
                Map<String, Object> question = new LinkedHashMap<>(q);
                if (forPlayer) question.put("answers", playerAnswers((String) q.get("answers"))); // the player gets the questions, not their answers
                questions.add(question);
            }
            group.put("questions", questions);
            groups.add(group);
        }
        view.put("question_groups", groups);
        return view;
    }

    private Object mySectionAssessments(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : list(seed.get("assessments"))) {
            if (!a.get("school_uid").equals(user.get("school_uid"))) continue;
            if (!list(batch((String) a.get("batch_uid")).get("member_uids")).contains(user.get("uid"))) continue;
            if (!blank(env.getArgument("assessment_type")) && !env.getArgument("assessment_type").equals(a.get("assessment_type_uid"))) continue;
            // The app sends the subject's name as its uid (TestGuruRepository.convertSubjectItem), so either is taken.
            if (!blank(env.getArgument("subject")) && !env.getArgument("subject").equals(a.get("subject_uid"))
                    && !env.getArgument("subject").equals(subject((String) a.get("subject_uid")).get("subject_name"))) continue;
            if (!blank(env.getArgument("grading_period")) && !env.getArgument("grading_period").equals(a.get("grading_periods_uid"))) continue;
            if (!matches(env.getArgument("search"), a.get("name"))) continue;
            Map<String, Object> last = null;
            int taken = 0;
            for (Map<String, Object> t : attempts.values()) {
                if (!t.get("assessment_uid").equals(a.get("uid")) || !t.get("user_uid").equals(user.get("uid"))) continue;
                taken++;
                if (Boolean.TRUE.equals(t.get("submitted"))) last = t;
            }
            int questions = 0;
            for (Map<String, Object> g : list(a.get("question_groups"))) questions += list(g.get("questions")).size();
            found.add(map("subject_assessment_uid", a.get("subject_assessment_uid"), "uid", a.get("uid"), "name", a.get("name"), "question_count", questions,
                    "assessment_type_uid", a.get("assessment_type_uid"), "subject_uid", a.get("subject_uid"),
                    "subject_name", subject((String) a.get("subject_uid")).get("subject_name"), "grading_type", a.get("grading_type"),
                    "grading_periods_uid", a.get("grading_periods_uid"), "difficulty", a.get("difficulty"),
                    "assessmentResult", last == null ? null : map("attempt_uid", last.get("uid"), "actual_score", last.get("actual_score"), "max_score", last.get("max_score")),
                    "teacher_subject_schedule_uid", a.get("teacher_subject_schedule_uid"), "day", a.get("day"), "start_time", a.get("start_time"),
                    "end_time", a.get("end_time"), "canTake", taken < ((Number) a.get("max_attempts")).intValue(), "teacher_user_uid", a.get("teacher_user_uid")));
        }
        int page = env.getArgument("page") == null ? 1 : (Integer) env.getArgument("page");
        int size = env.getArgument("pageSize") == null ? 10 : (Integer) env.getArgument("pageSize");
        return map("page", page, "pageSize", size, "rowCount", found.size(), "pageCount", pages(found.size(), size), "data", page(found, page, size));
    }

    private Object myProfile(DataFetchingEnvironment env) {
        Map<String, Object> u = user(env);
        Map<String, Object> view = new LinkedHashMap<>(u);
        view.remove("password");
        view.put("school", school((String) u.get("school_uid")).get("name"));
        view.put("roles", listOf(map("id", u.get("role_uid"))));
        return view;
    }

    private Object schoolSettings(DataFetchingEnvironment env) {
        Map<String, Object> settings = (Map<String, Object>) school(env).get("settings");
        String type = env.getArgument("type");
        if (type == null || !settings.containsKey(type)) throw new IllegalArgumentException("Unknown setting type " + type);
        return settings.get(type);
    }

    private Object currentSchoolYear(DataFetchingEnvironment env) {
        String school = blank(env.getArgument("school_uid")) ? (String) school(env).get("uid") : env.getArgument("school_uid");
        checkSchool(env, school);
        for (Map<String, Object> y : list(seed.get("schoolYears"))) if (school.equals(y.get("school_uid")) && Boolean.TRUE.equals(y.get("current"))) return y;
        return null;
    }

    private Object studentBatches(DataFetchingEnvironment env) {
        String school = env.getArgument("school_uid");
        checkSchool(env, school);
        String userUid = blank(env.getArgument("user_uid")) ? (String) user(env).get("uid") : env.getArgument("user_uid");
        if (userByUid(userUid) == null) throw new IllegalArgumentException("Unknown user " + userUid);
        String year = env.getArgument("school_year_uid");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : list(seed.get("batches"))) {
            if (school.equals(b.get("school_uid")) && (blank(year) || year.equals(b.get("school_year_uid"))) && list(b.get("member_uids")).contains(userUid)) found.add(b);
        }
        return found;
    }

    private Object gradingPeriods(DataFetchingEnvironment env) {
        String school = env.getArgument("school_uid");
        checkSchool(env, school);
        String year = env.getArgument("school_year_uid");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : list(seed.get("gradingPeriods"))) {
            if (school.equals(p.get("school_uid")) && (blank(year) || year.equals(p.get("school_year_uid")))) found.add(p);
        }
        return found;
    }

    private Object studentSubjects(DataFetchingEnvironment env) {
        String userUid = env.getArgument("user_uid");
        if (userByUid(userUid) == null) throw new IllegalArgumentException("Unknown user " + userUid);
        Map<String, Object> batch = batch(env.getArgument("batch_uid"));
        if (!list(batch.get("member_uids")).contains(userUid)) throw new IllegalArgumentException("User " + userUid + " is not in batch " + batch.get("uid"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object s : list(batch.get("subject_uids"))) found.add(map("subject", subject((String) s)));
        return found;
    }

    private Object notifications(DataFetchingEnvironment env) {
        String userUid = blank(env.getArgument("userUid")) ? (String) user(env).get("uid") : env.getArgument("userUid");
        if (!userUid.equals(user(env).get("uid"))) throw new IllegalArgumentException("Notifications of another user are not yours to read");
        String school = blank(env.getArgument("schoolUid")) ? (String) school(env).get("uid") : env.getArgument("schoolUid");
        checkSchool(env, school);
        Map<String, Object> params = env.getArgument("searchParams");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> n : list(seed.get("notifications"))) {
            if (!userUid.equals(n.get("user_uid")) || !school.equals(n.get("school_uid"))) continue;
            if (params != null && !matches((String) params.get("searchText"), n.get("title"), n.get("sub_title"))) continue;
            found.add(n);
        }
        found.sort(Comparator.comparing((Map<String, Object> n) -> (String) n.get("created_at")).reversed());
        int page = params == null ? 1 : intArg(params.get("page"), "searchParams.page");
        int size = params == null ? Math.max(1, found.size()) : intArg(params.get("pageSize"), "searchParams.pageSize");
        return map("pagination", pagination(page, size, found.size()), "data", page(found, page, size));
    }

    // ---- mutations ------------------------------------------------------------------------------------

    private Object login(DataFetchingEnvironment env) {
        Map<String, Object> user = checkPassword(env.getArgument("username"), env.getArgument("password"));
        if (user == null || !user.get("school_uid").equals(school(env).get("uid"))) {
            return map("success", false, "message", "Invalid username or password", "token", null, "data", null);
        }
        Map<String, Object> school = school((String) user.get("school_uid"));
        Map<String, Object> role = role((String) user.get("role_uid"));
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("password");
        data.put("vsmart_uid", user.get("uid"));
        data.put("roles", listOf(map("id", role.get("uid"), "name", role.get("name"), "code", role.get("code"))));
        data.put("vsmart_school", map("name", school.get("name"), "school_code", school.get("school_code"), "uid", school.get("uid")));
        return map("success", true, "message", "Signed in", "token", issueToken(user), "data", data);
    }

    private Object requestResetPassword(DataFetchingEnvironment env) {
        String email = env.getArgument("email");
        for (Map<String, Object> u : users) {
            if (email.equalsIgnoreCase((String) u.get("email")) && u.get("school_uid").equals(school(env).get("uid"))) {
                resetRequests.add(map("user_uid", u.get("uid"), "email", email, "requested_at", now()));
                return map("success", true, "message", "A reset link was sent to " + email);
            }
        }
        return map("success", false, "message", "No account uses " + email);
    }

    private Object changePassword(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        String current = env.getArgument("current_password"), next = env.getArgument("new_password");
        if (next.trim().length() < 6) throw new IllegalArgumentException("The new password needs at least 6 characters");
        if (!current.equals(user.get("password"))) return map("success", false, "message", "The current password is wrong");
        user.put("password", next);
        return map("success", true, "message", "Password changed");
    }

    private Object updateProfileImage(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        String name = "uploads/" + user.get("uid") + "-" + (counter++) + "-" + safe(((Multipart.Upload) env.getArgument("file")).filename);
        files.put(name, ((Multipart.Upload) env.getArgument("file")).bytes);
        user.put("profile_image", base + "/files/" + name);
        profileImages.add(map("user_uid", user.get("uid"), "file", name, "at", now()));
        return true;
    }

    private Object enroll(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> c = course(env, env.getArgument("course_id"));
        if (!"published".equals(c.get("status"))) throw new IllegalArgumentException("Course " + c.get("id") + " is not open for enrolment");
        if (isEnrolled(user, c)) return true;
        if (c.get("max_participants") != null && students(c) >= ((Number) c.get("max_participants")).intValue()) {
            throw new IllegalArgumentException("Course " + c.get("name") + " is full");
        }
        enrollments.add(user.get("uid") + "|" + str(c.get("id")));
        return true;
    }

    private Object markItemCompleted(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> item = item(env, env.getArgument("section_item_id"));
        if (!canOpen(user, item)) return map("success", false, "message", "Enroll in the course first");
        completed.add(user.get("uid") + "|" + str(item.get("id")));
        activity(user, item, null, "COMPLETE");
        return map("success", true, "message", "Marked completed");
    }

    private Object startQuiz(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> item = item(env, env.getArgument("section_item_id"));
        Map<String, Object> settings = (Map<String, Object>) item.get("quiz_settings");
        if (settings == null) throw new IllegalArgumentException("Item " + item.get("id") + " is not a quiz");
        if (!canOpen(user, item)) throw new IllegalArgumentException("Enroll in the course first");
        int done = submissionsOf(user, item).size();
        if (done > ((Number) settings.get("max_retake_count")).intValue()) throw new IllegalArgumentException("No retakes left for " + item.get("name"));
        String id = "act-" + (counter++);
        Map<String, Object> a = map("activity_id", id, "user_uid", user.get("uid"), "user_id", user.get("id"), "course_id", ((Map<String, Object>) item.get("_course")).get("id"),
                "section_item_id", item.get("id"), "submitted", false, "started_at", now());
        activities.put(id, a);
        activity(user, item, id, "START_QUIZ");
        return id;
    }

    private Object submitQuizAnswers(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> item = item(env, env.getArgument("section_item_id"));
        Map<String, Object> activity = activities.get((String) env.getArgument("activity_id"));
        if (activity == null || !activity.get("user_uid").equals(user.get("uid"))) throw new IllegalArgumentException("Unknown quiz attempt " + env.getArgument("activity_id"));
        if (!str(activity.get("section_item_id")).equals(str(item.get("id")))) throw new IllegalArgumentException("Attempt " + activity.get("activity_id") + " is for another item");
        if (Boolean.TRUE.equals(activity.get("submitted"))) throw new IllegalArgumentException("Attempt " + activity.get("activity_id") + " was already submitted");
        Map<String, Map<String, Object>> given = new HashMap<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) env.getArgument("answers")) {
            if (a == null) continue;
            given.put(str(a.get("question_id")), a);
        }
        Set<String> known = new HashSet<>();
        for (Map<String, Object> q : list(item.get("questions"))) known.add(str(q.get("id")));
        for (String id : given.keySet()) if (!known.contains(id)) throw new IllegalArgumentException("Question " + id + " is not in " + item.get("name"));
        double score = 0, max = 0;
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> q : list(item.get("questions"))) {
            Map<String, Object> a = given.get(str(q.get("id")));
            double points = ((Number) q.get("highest_possible_score")).doubleValue();
            max += points;
            Object correct, user_ans;
            if (!list(q.get("choices")).isEmpty()) {
                List<Long> ids = new ArrayList<>();
                for (Map<String, Object> c : list(q.get("choices"))) if (Boolean.TRUE.equals(c.get("is_correct"))) ids.add(((Number) c.get("id")).longValue());
                List<Long> chosen = new ArrayList<>();
                if (a != null && a.get("choice_ids") != null) for (Object id : (List<Object>) a.get("choice_ids")) if (id != null) chosen.add(((Number) id).longValue());
                // The app sends the picked choice ids as a JSON array in answer, e.g. ["90011"], and choice_ids empty.
                if (chosen.isEmpty() && a != null && parse((String) a.get("answer")) instanceof List) {
                    for (Object id : (List<Object>) parse((String) a.get("answer"))) if (id != null) chosen.add(Math.round(Double.parseDouble(id.toString())));
                }
                Collections.sort(ids);
                Collections.sort(chosen);
                correct = ids;
                user_ans = chosen;
            } else {
                correct = parse((String) q.get("answer"));
                user_ans = a == null ? null : parse((String) a.get("answer"));
            }
            boolean right = same(correct, user_ans);
            // Guess the word sends its letters, e.g. ["A","L","G","A","E"], for the key's word; word hunt sends the
            // cells found, {"answersIndex":[0,1,2],...}, for the key's answerArrays (a letter where a word lies).
            Map<String, Object> key = correct instanceof Map ? (Map<String, Object>) correct : new HashMap<String, Object>();
            if (key.get("word") != null && user_ans instanceof List) right = String.join("", (List<String>) user_ans).equalsIgnoreCase((String) key.get("word"));
            if (key.get("answerArrays") != null && user_ans instanceof Map) {
                Set<Long> cells = new HashSet<>(), found = new HashSet<>();
                List<Object> letters = (List<Object>) key.get("answerArrays");
                for (int i = 0; i < letters.size(); i++) if (!"".equals(letters.get(i))) cells.add((long) i);
                for (Object i : (List<Object>) ((Map<String, Object>) user_ans).get("answersIndex")) found.add(Math.round(((Number) i).doubleValue()));
                right = cells.equals(found);
            }
            if (right) score += points;
            // A true-or-false answer comes back as the text the app's answer view shows as it is, "False" for {"label":false}.
            if ("7".equals(str(q.get("question_type_id")))) {
                correct = trueOrFalse(correct);
                user_ans = trueOrFalse(user_ans);
            }
            results.add(map("question_id", q.get("id"), "label", q.get("label"), "question_type_id", q.get("question_type_id"), "is_correct", right,
                    // An unanswered question (an essay, which the app sends apart) comes back with an empty answer.
                    "correct_answer", correct, "user_ans", user_ans == null ? "" : user_ans, "image_url", q.get("image_url")));
        }
        activity.put("submitted", true);
        submissions.add(map("activity_id", activity.get("activity_id"), "user_uid", user.get("uid"), "section_item_id", item.get("id"),
                "score", (long) score, "max_score", (long) max, "created_at", now()));
        Map<String, Object> settings = (Map<String, Object>) item.get("quiz_settings");
        if (max == 0 || score * 100 / max >= ((Number) settings.get("passing_rate")).doubleValue()) completed.add(user.get("uid") + "|" + str(item.get("id")));
        activity(user, item, (String) activity.get("activity_id"), "SUBMIT_QUIZ");
        return map("activity_id", activity.get("activity_id"), "section_item_id", item.get("id"), "answer_result", results,
                "duration", env.getArgument("duration"), "score", score, "max_score", max);
    }

    private Object uploadFinalOutput(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> c = course(env, env.getArgument("course_id"));
        Map<String, Object> item = item(env, env.getArgument("section_item_id"));
        if (item.get("_course") != c) throw new IllegalArgumentException("Item " + item.get("id") + " is not in course " + c.get("id"));
        if (!isEnrolled(user, c)) throw new IllegalArgumentException("Enroll in the course first");
        List<Object> uploads = env.getArgument("files");
        List<String> urls = new ArrayList<>();
        for (Object o : uploads) {
            if (o == null) continue;
            Multipart.Upload u = (Multipart.Upload) o;
            String name = "uploads/" + user.get("uid") + "-" + (counter++) + "-" + safe(u.filename);
            files.put(name, u.bytes);
            urls.add(base + "/files/" + name);
        }
        if (urls.isEmpty()) throw new IllegalArgumentException("Attach at least one file");
        outputs.add(map("user_uid", user.get("uid"), "course_id", c.get("id"), "section_item_id", item.get("id"), "notes", env.getArgument("notes"),
                "files", urls, "created_at", now()));
        completed.add(user.get("uid") + "|" + str(item.get("id")));
        activity(user, item, null, "UPLOAD_OUTPUT");
        return true;
    }

    private Object joinWebinar(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> c = course(env, env.getArgument("lessonUuid"));
        if (!isEnrolled(user, c) && !user.get("uid").equals(c.get("created_by_user_uid"))) throw new IllegalArgumentException("Enroll in " + c.get("name") + " to join its webinars");
        for (Map<String, Object> w : list(c.get("webinars"))) {
            if (w.get("uuid").equals(env.getArgument("webinarUuid"))) {
                webinarJoins.add(map("user_uid", user.get("uid"), "webinar_uuid", w.get("uuid"), "joined_at", now()));
                if (w.get("started_at") == null && user.get("uid").equals(c.get("created_by_user_uid"))) w.put("started_at", now());
                return w.get("join_url");
            }
        }
        throw new IllegalArgumentException("Unknown webinar " + env.getArgument("webinarUuid") + " in " + c.get("name"));
    }

    private Object takeAssessment(DataFetchingEnvironment env) {
        Map<String, Object> user = actingUser(env);
        Map<String, Object> a = assessment(env, env.getArgument("assessment_uid"));
        if (!list(batch((String) a.get("batch_uid")).get("member_uids")).contains(user.get("uid"))) throw new IllegalArgumentException("Assessment " + a.get("uid") + " is not for you");
        int taken = 0;
        for (Map<String, Object> t : attempts.values()) if (t.get("assessment_uid").equals(a.get("uid")) && t.get("user_uid").equals(user.get("uid"))) taken++;
        if (taken >= ((Number) a.get("max_attempts")).intValue()) throw new IllegalArgumentException("No attempts left for " + a.get("name"));
        String uid = "attempt-" + (counter++);
        attempts.put(uid, map("uid", uid, "assessment_uid", a.get("uid"), "user_uid", user.get("uid"), "submitted", false, "actual_score", null, "max_score", null));
        return uid;
    }

    private Object submitAssessment(DataFetchingEnvironment env) {
        Map<String, Object> user = actingUser(env);
        Map<String, Object> attempt = attempts.get((String) env.getArgument("assessment_attempt_uid"));
        if (attempt == null || !attempt.get("user_uid").equals(user.get("uid"))) throw new IllegalArgumentException("Unknown attempt " + env.getArgument("assessment_attempt_uid"));
        if (Boolean.TRUE.equals(attempt.get("submitted"))) throw new IllegalArgumentException("Attempt " + attempt.get("uid") + " was already submitted");
        Map<String, Object> a = assessment(env, (String) attempt.get("assessment_uid"));
        Map<String, Object> questions = new LinkedHashMap<>();
        for (Map<String, Object> g : list(a.get("question_groups"))) for (Map<String, Object> q : list(g.get("questions"))) questions.put((String) q.get("uid"), q);
        Map<String, Object> given = new HashMap<>();
        for (Map<String, Object> ans : (List<Map<String, Object>>) env.getArgument("answers")) {
            if (ans == null) continue;
            if (!questions.containsKey(ans.get("assessment_question_uid"))) throw new IllegalArgumentException("Question " + ans.get("assessment_question_uid") + " is not in " + a.get("name"));
            given.put((String) ans.get("assessment_question_uid"), ans.get("answers"));
        }
        double score = 0, max = 0;
        for (Map.Entry<String, Object> e : questions.entrySet()) {
            Map<String, Object> q = (Map<String, Object>) e.getValue();
            double points = ((Number) q.get("points")).doubleValue();
            max += points;
            if (right(parse((String) q.get("answers")), given.get(e.getKey()))) score += points;
        }
        attempt.put("submitted", true);
        attempt.put("actual_score", score);
        attempt.put("max_score", max);
        attempt.put("teacher_subject_schedule_uid", env.getArgument("teacher_subject_schedule_uid"));
        return map("max_score", max, "actual_score", score);
    }

    private Object downloadBook(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> book = book(env.getArgument("course_book_uid"));
        String school = env.getArgument("school_uid");
        checkSchool(env, school);
        if (!list(book.get("assigned_schools")).contains(school)) throw new IllegalArgumentException("Book " + book.get("uid") + " is not assigned to school " + school);
        if (!((String) env.getArgument("email")).equalsIgnoreCase((String) user.get("email"))) throw new IllegalArgumentException("The email is not the signed-in user's");
        if (blank(env.getArgument("device_identifier"))) throw new IllegalArgumentException("device_identifier is empty");
        downloads.add(map("user_uid", user.get("uid"), "book_uid", book.get("uid"), "device", env.getArgument("device_identifier"), "at", now()));
        return map("link", book.get("file_url"), "course_book_uid", book.get("uid"));
    }

    // ---- the store's own reads ------------------------------------------------------------------------

    private static Map<String, Object> user(DataFetchingEnvironment env) {
        Map<String, Object> user = env.getGraphQlContext().get("user");
        if (user == null) throw new IllegalStateException("Sign in first");
        return user;
    }

    /** The user named by the user argument (UserInput), which must be the signed-in one. */
    private static Map<String, Object> actingUser(DataFetchingEnvironment env) {
        Map<String, Object> user = user(env);
        Map<String, Object> input = env.getArgument("user");
        if (!user.get("uid").equals(input.get("user_uid"))) throw new IllegalArgumentException("user.user_uid " + input.get("user_uid") + " is not the signed-in user");
        return user;
    }

    private static Map<String, Object> school(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("school");
    }

    private static void checkSchool(DataFetchingEnvironment env, String schoolUid) {
        if (!school(env).get("uid").equals(schoolUid)) throw new IllegalArgumentException("Unknown school " + schoolUid + " on this server");
    }

    private Map<String, Object> school(String uid) {
        for (Map<String, Object> s : list(seed.get("schools"))) if (s.get("uid").equals(uid)) return s;
        throw new IllegalArgumentException("Unknown school " + uid);
    }

    private Map<String, Object> role(String uid) {
        for (Map<String, Object> r : list(seed.get("roles"))) if (r.get("uid").equals(uid)) return r;
        throw new IllegalArgumentException("Unknown role " + uid);
    }

    private Map<String, Object> userByUid(String uid) {
        if (uid == null) return null;
        for (Map<String, Object> u : users) if (uid.equals(u.get("uid"))) return u;
        return null;
    }

    private Map<String, Object> batch(String uid) {
        for (Map<String, Object> b : list(seed.get("batches"))) if (b.get("uid").equals(uid)) return b;
        throw new IllegalArgumentException("Unknown batch " + uid);
    }

    private Map<String, Object> subject(String uid) {
        for (Map<String, Object> s : list(seed.get("subjects"))) if (s.get("uid").equals(uid)) return s;
        throw new IllegalArgumentException("Unknown subject " + uid);
    }

    private List<Map<String, Object>> courses(DataFetchingEnvironment env) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : list(seed.get("courses"))) if (c.get("school_uid").equals(school(env).get("uid"))) found.add(c);
        return found;
    }

    private Map<String, Object> course(DataFetchingEnvironment env, String idOrUuid) {
        for (Map<String, Object> c : courses(env)) if (str(c.get("id")).equals(idOrUuid) || idOrUuid.equals(c.get("uuid"))) return c;
        throw new IllegalArgumentException("Unknown course " + idOrUuid);
    }

    private Map<String, Object> item(DataFetchingEnvironment env, String id) {
        Map<String, Object> item = items.get(id);
        if (item == null || !((Map<String, Object>) item.get("_course")).get("school_uid").equals(school(env).get("uid"))) {
            throw new IllegalArgumentException("Unknown section item " + id);
        }
        return item;
    }

    private Map<String, Object> assessment(DataFetchingEnvironment env, String uid) {
        for (Map<String, Object> a : list(seed.get("assessments"))) {
            if (a.get("uid").equals(uid) && a.get("school_uid").equals(school(env).get("uid"))) return a;
        }
        throw new IllegalArgumentException("Unknown assessment " + uid);
    }

    private Map<String, Object> findItemWithRubric(Map<String, Object> rubric) {
        for (Map<String, Object> item : items.values()) if (item.get("rubric") == rubric) return item;
        return null;
    }

    private boolean isEnrolled(Map<String, Object> user, Map<String, Object> course) {
        return enrollments.contains(user.get("uid") + "|" + str(course.get("id")));
    }

    private boolean canOpen(Map<String, Object> user, Map<String, Object> item) {
        Map<String, Object> course = (Map<String, Object>) item.get("_course");
        return Boolean.TRUE.equals(((Map<String, Object>) item.get("_section")).get("is_free")) || isEnrolled(user, course)
                || user.get("uid").equals(course.get("created_by_user_uid"));
    }

    private int students(Map<String, Object> course) {
        int n = 0;
        for (String e : enrollments) if (e.endsWith("|" + str(course.get("id")))) n++;
        return n;
    }

    private double completion(Map<String, Object> user, Map<String, Object> course) {
        int all = 0, done = 0;
        for (Map<String, Object> s : list(course.get("sections"))) {
            for (Map<String, Object> i : list(s.get("items"))) {
                all++;
                if (completed.contains(user.get("uid") + "|" + str(i.get("id")))) done++;
            }
        }
        return all == 0 ? 0.0 : Math.round(done * 10000.0 / all) / 100.0;
    }

    private static double averageRating(Map<String, Object> course) {
        List<Map<String, Object>> ratings = list(course.get("ratings"));
        double sum = 0;
        for (Map<String, Object> r : ratings) sum += ((Number) r.get("rating")).doubleValue();
        return ratings.isEmpty() ? 0.0 : sum / ratings.size();
    }

    private List<Map<String, Object>> submissionsOf(Map<String, Object> user, Map<String, Object> item) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : submissions) if (s.get("user_uid").equals(user.get("uid")) && str(s.get("section_item_id")).equals(str(item.get("id")))) found.add(s);
        return found;
    }

    private List<Map<String, Object>> attemptsOf(Map<String, Object> user, Map<String, Object> item) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : activities.values()) if (a.get("user_uid").equals(user.get("uid")) && str(a.get("section_item_id")).equals(str(item.get("id")))) found.add(a);
        return found;
    }

    private void activity(Map<String, Object> user, Map<String, Object> item, String activityId, String action) {
        recentActivity.add(map("activity_id", activityId, "user_uid", user.get("uid"), "user_id", user.get("id"),
                "course_id", ((Map<String, Object>) item.get("_course")).get("id"), "section_item_id", item.get("id"), "action_type", action, "at", now()));
    }

    private Map<String, Object> lastActivity(Map<String, Object> user, String courseId) {
        Map<String, Object> last = null;
        for (Map<String, Object> a : recentActivity) if (a.get("user_uid").equals(user.get("uid")) && str(a.get("course_id")).equals(courseId)) last = a;
        return last;
    }

    private static List<String> gradeLevels(Map<String, Object> user) {
        return user.get("grade_level") == null ? new ArrayList<String>() : listOf((String) user.get("grade_level"));
    }

    /** Every list filter (gradeLevels, subjects ...) given must share a value with the course's list. */
    private static boolean courseMatches(Map<String, Object> c, Map<String, Object> f) {
        if (f == null) return true;
        String[][] pairs = {{"gradeLevels", "grade_levels"}, {"subjects", "subjects"}, {"gradingPeriods", "grading_periods"}, {"weeks", "weeks"},
            {"tracks", "tracks"}, {"subjectCategories", "subject_categories"}, {"ageGroups", "age_groups"}};
        for (String[] p : pairs) {
            List<Object> wanted = (List<Object>) f.get(p[0]);
            if (wanted != null && !wanted.isEmpty() && Collections.disjoint(wanted, list(c.get(p[1])))) return false;
        }
        return f.get("summerProgram") == null || f.get("summerProgram").equals(c.get("summer_program"));
    }

    // ---- small helpers --------------------------------------------------------------------------------

    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    /** A plain ArrayList: Gson on JDK 17 cannot write the JDK's private list classes. */
    @SafeVarargs
    private static <T> List<T> listOf(T... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    private static boolean blank(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    private static String initial(Object middle) {
        return blank(middle) ? null : middle.toString().substring(0, 1) + ".";
    }

    private static String safe(String filename) {
        return filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A stored "yyyy-MM-dd" day as the server writes a date for the app (StringUtil.convertServerStringToDate), in UTC. */
    private static String serverDate(Object day) {
        if (day == null) return null;
        try {
            SimpleDateFormat out = new SimpleDateFormat("EEE MMM d yyyy HH:mm:ss zzzz", Locale.US);
            out.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            in.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return out.format(in.parse(day.toString()));
        } catch (java.text.ParseException e) {
            return day.toString();
        }
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" time as the instant a Date field sends: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC. */
    private static String instant(String time) {
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utc.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private static boolean matches(String search, Object... values) {
        if (blank(search)) return true;
        for (Object v : values) if (v != null && v.toString().toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private static Map<String, Object> jsonObject(Object value, String name) {
        if (value == null) return new HashMap<>();
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new IllegalArgumentException(name + " must be a JSON object");
    }

    private static int intArg(Object value, String name) {
        if (!(value instanceof Number)) throw new IllegalArgumentException(name + " must be a number");
        return ((Number) value).intValue();
    }

    private static void sort(List<Map<String, Object>> found, String sortName, String sortOrder) {
        if (blank(sortName)) return;
        Comparator<Map<String, Object>> by = Comparator.comparing(m -> String.valueOf(m.get(sortName)));
        found.sort("desc".equalsIgnoreCase(sortOrder) ? by.reversed() : by);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) throw new IllegalArgumentException("page and page size must be 1 or more");
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pages(int rows, int size) {
        return size < 1 ? 0 : (rows + size - 1) / size;
    }

    private static Map<String, Object> pagination(int page, int size, int rows) {
        return map("page", page, "pageSize", size, "rowCount", rows, "pageCount", pages(rows, size));
    }

    /** An answer as the app sends it: JSON text where it is JSON, else the text itself. */
    private static Object parse(String text) {
        if (text == null) return null;
        String t = text.trim();
        if (t.startsWith("[") || t.startsWith("{")) {
            try {
                return SchoolServer.GSON.fromJson(t, Object.class);
            } catch (RuntimeException e) {
                return t;
            }
        }
        return t;
    }

    /**
     * What the player gets of an assessment question's answers: the choices, blanks and slots it draws, not which are
     * right (choices all unmarked, blanks without their words, enumeration slots without their texts); none for the rest.
     */
    private static String playerAnswers(String answers) {
        Object key = parse(answers);
        if (!(key instanceof List) || ((List<Object>) key).isEmpty() || !(((List<Object>) key).get(0) instanceof Map)) return null;
        List<Object> slots = new ArrayList<>();
        for (Map<String, Object> k : (List<Map<String, Object>>) key) {
            Map<String, Object> slot = new LinkedHashMap<>(k);
            if (slot.containsKey("isCorrect")) slot.put("isCorrect", false);
            else if (slot.containsKey("word")) slot.putAll(map("word", "", "other_answers", new ArrayList<>()));
            else slot.remove("text");
            slots.add(slot);
        }
        return SchoolServer.GSON.toJson(slots);
    }

    /**
     * Whether an assessment answer is right by its key: choices by the ids marked correct, blanks each by its word or
     * other answers, enumeration slots by their texts in any order, the rest as {@link #same}.
     */
    private static boolean right(Object key, Object given) {
        if (!(key instanceof List) || ((List<Object>) key).isEmpty() || !(((List<Object>) key).get(0) instanceof Map)) return same(key, given);
        if (!(given instanceof List)) return false;
        List<Map<String, Object>> slots = (List<Map<String, Object>>) key;
        List<Object> answers = (List<Object>) given;
        if (slots.get(0).containsKey("isCorrect")) {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> c : slots) if (Boolean.TRUE.equals(c.get("isCorrect"))) ids.add(c.get("_id"));
            return same(ids, answers);
        }
        if (answers.size() != slots.size()) return false;
        if (slots.get(0).containsKey("word")) {
            for (int i = 0; i < slots.size(); i++) {
                Object input = answers.get(i) instanceof Map ? ((Map<String, Object>) answers.get(i)).get("input_value") : null;
                List<Object> words = new ArrayList<>(list(slots.get(i).get("other_answers")));
                words.add(slots.get(i).get("word"));
                boolean found = false;
                for (Object w : words) found |= same(w, input);
                if (!found) return false;
            }
            return true;
        }
        List<Object> left = new ArrayList<>(answers);
        for (Map<String, Object> s : slots) {
            Object match = null;
            for (Object a : left) if (same(s.get("text"), a)) match = a;
            if (match == null) return false;
            left.remove(match);
        }
        return true;
    }

    private static Object trueOrFalse(Object answer) {
        return answer instanceof Map ? (Boolean.TRUE.equals(((Map<String, Object>) answer).get("label")) ? "True" : "False") : answer;
    }

    /** Compares two answers: lists and objects by their parts, text without case or outer spaces. */
    private static boolean same(Object a, Object b) {
        if (a instanceof String && b instanceof List && ((List<Object>) b).size() == 1) return same(a, ((List<Object>) b).get(0));
        if (b instanceof String && a instanceof List && ((List<Object>) a).size() == 1) return same(((List<Object>) a).get(0), b);
        if (a instanceof List && b instanceof List) {
            List<Object> x = (List<Object>) a, y = (List<Object>) b;
            if (x.size() != y.size()) return false;
            for (int i = 0; i < x.size(); i++) if (!same(x.get(i), y.get(i))) return false;
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<String, Object> x = (Map<String, Object>) a, y = (Map<String, Object>) b;
            if (!x.keySet().equals(y.keySet())) return false;
            for (String k : x.keySet()) if (!same(x.get(k), y.get(k))) return false;
            return true;
        }
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        if (a == null || b == null) return a == b;
        return a.toString().trim().equalsIgnoreCase(b.toString().trim());
    }
}
