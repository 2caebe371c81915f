package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which is not part of this project: a small HTTP server on this machine that
 * answers the endpoints of api.CourseApi from the data file it loads at start (stubs/server/data.json). Every call
 * names its user in the header "userid"; a user the data does not hold gets 401. Also serves the files the data
 * links to (stubs/server/files, under /files/). Started by the README's command; tests start it in-process.
 */
public class StubServer {
    public static final int PORT = 8765;
    private final HttpServer server;
    public final JsonObject data;
    private final Path files;
    // Path and query of every API call received, in order.
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<byte[]> images = new ArrayList<>();

    interface Endpoint {
        JsonElement answer(Map<String, String> query);
    }

    public StubServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        files = dataFile.resolveSibling("files");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/current-affairs", exchange -> answer(exchange, this::currentAffairs));
        server.createContext("/files/", this::file);
        server.createContext("/special-exams", this::specialExams);
        server.createContext("/events", exchange -> answer(exchange, this::event));
        server.createContext("/bytes", exchange -> answer(exchange, query -> data.get("bytes")));
        server.createContext("/quiz-titles", exchange -> answer(exchange, this::quizTitles));
        server.createContext("/quiz-questions", exchange -> answer(exchange, this::quizQuestions));
        server.createContext("/status", exchange -> answer(exchange, this::status));
        server.createContext("/job-posts", exchange -> answer(exchange, this::jobPosts));
        server.createContext("/products", exchange -> answer(exchange, query -> data.get("products")));
        server.createContext("/coupon", exchange -> answer(exchange, this::coupon));
        server.createContext("/purchase", exchange -> answer(exchange, this::purchase));
        server.createContext("/rows", exchange -> answer(exchange, this::rows));
        server.createContext("/doubts", exchange -> answer(exchange, query -> select("doubts", "user_id", query.get("userId"))));
        server.createContext("/doubt-exams", exchange -> answer(exchange, query -> data.get("doubt_exams")));
        server.createContext("/doubt-comments", exchange -> answer(exchange, query -> select("doubt_comments", "doubt_id", query.get("doubtId"))));
        server.createContext("/doubt-comments/add", exchange -> answer(exchange, this::addDoubtComment));
        server.createContext("/doubt-comments/delete", exchange -> answer(exchange, this::deleteDoubtComment));
        server.createContext("/upload-image", exchange -> answer(exchange, query -> new JsonPrimitive(image(query.get("image")))));
        server.createContext("/categories", exchange -> answer(exchange, query -> data.get("course_categories")));
        server.createContext("/sub-categories", exchange -> answer(exchange, this::subCategories));
        server.createContext("/gd-courses", exchange -> answer(exchange, query -> select("gd_courses", "category", query.get("category"))));
        server.createContext("/courses", exchange -> answer(exchange, query -> select("courses", "exam_category", query.get("examCategory"))));
        server.createContext("/study", exchange -> answer(exchange, query -> select("study_items", "type", query.get("type"))));
        server.createContext("/store-categories", exchange -> answer(exchange, query -> data.get("store_categories")));
        server.createContext("/free-class-exams", exchange -> answer(exchange, this::freeClassExams));
        server.createContext("/remote-config", exchange -> answer(exchange, query -> data.get("remote_config")));
        server.createContext("/images/", exchange -> send(exchange, 200, "image/png",
                images().get(Integer.parseInt(exchange.getRequestURI().getPath().substring("/images/".length())))));
        server.createContext("/profile", exchange -> answer(exchange, query -> select("users", "id", query.get("userId"))));
        server.createContext("/profile/name", exchange -> answer(exchange, this::updateName));
        server.createContext("/profile/password", exchange -> answer(exchange, this::updatePassword));
        server.createContext("/profile/disable", exchange -> answer(exchange, query -> {
            user(query).addProperty("disabled", true);
            return user(query);
        }));
        server.createContext("/notifications", exchange -> answer(exchange, this::notifications));
        server.createContext("/timetable", exchange -> answer(exchange, query -> select("timetable", "user_id", query.get("userid"))));
        server.createContext("/pincode", exchange -> answer(exchange, this::pincode));
        server.createContext("/course-request", exchange -> answer(exchange, this::courseRequest));
        server.createContext("/course", exchange -> answer(exchange, query -> select("courses", "id", query.get("id"))));
        server.createContext("/slides", exchange -> answer(exchange, query -> select("slides", "course_id", query.get("courseId"))));
        server.createContext("/teacher", exchange -> answer(exchange, this::teacher));
        server.createContext("/teacher-courses", exchange -> answer(exchange, this::teacherCourses));
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Path.of(args.length > 0 ? args[0] : "stubs/server/data.json"), PORT).start();
        System.out.println("Stub API server at http://localhost:" + PORT + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // GET current-affairs?type=T: the items of type T, or of every type for -1.
    private JsonElement currentAffairs(Map<String, String> query) {
        String type = query.getOrDefault("type", "-1");
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("current_affairs")) {
            if ("-1".equals(type) || type.equals(item.getAsJsonObject().get("type").getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    // GET special-exams?start=S: the page of 10 current-affairs videos from offset S, and the total of all.
    private void specialExams(HttpExchange exchange) throws IOException {
        JsonArray videos = data.getAsJsonArray("special_exams");
        answer(exchange, query -> {
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(query.get("start")); i < videos.size() && page.size() < 10; i++) {
                page.add(videos.get(i));
            }
            return page;
        }, videos.size());
    }

    // POST events (itemId, type, label): records what the user did with an item.
    private synchronized JsonElement event(Map<String, String> form) {
        JsonObject event = new JsonObject();
        form.forEach(event::addProperty);
        data.getAsJsonArray("events").add(event);
        return event;
    }

    // GET quiz-titles?courseId=C or ?type=T: the quizzes of course C or of type T, without their questions.
    private JsonElement quizTitles(Map<String, String> query) {
        JsonArray quizzes = new JsonArray();
        String field = query.containsKey("type") ? "type" : "course_id";
        for (JsonElement quiz : data.getAsJsonArray("quizzes")) {
            if (quiz.getAsJsonObject().has(field) && quiz.getAsJsonObject().get(field).getAsString()
                    .equals(query.getOrDefault("type", query.get("courseId")))) {
                JsonObject title = quiz.getAsJsonObject().deepCopy();
                title.remove("questions");
                quizzes.add(title);
            }
        }
        return quizzes;
    }

    // GET quiz-questions?quizId=Q: the questions of quiz Q.
    private JsonElement quizQuestions(Map<String, String> query) {
        for (JsonElement quiz : data.getAsJsonArray("quizzes")) {
            if (quiz.getAsJsonObject().get("id").getAsString().equals(query.get("quizId"))) {
                return quiz.getAsJsonObject().get("questions");
            }
        }
        return new JsonArray();
    }

    // POST status (status, type, id): records the user's status of an item.
    private JsonElement status(Map<String, String> query) {
        JsonObject status = new JsonObject();
        for (String field : new String[] {"userid", "status", "type", "id"}) {
            status.addProperty(field, query.get(field));
        }
        data.getAsJsonArray("statuses").add(status);
        return status;
    }

    // GET job-posts?category=N: the job posts of category N.
    private JsonElement jobPosts(Map<String, String> query) {
        JsonArray posts = new JsonArray();
        for (JsonElement post : data.getAsJsonArray("job_posts")) {
            if (post.getAsJsonObject().get("category").getAsString().equals(query.get("category"))) {
                posts.add(post);
            }
        }
        return posts;
    }

    // GET coupon?coupon=C: applied with its percent off, or not, as unknown or past its expiry date.
    private JsonElement coupon(Map<String, String> query) {
        JsonObject verdict = new JsonObject();
        verdict.addProperty("applied", false);
        verdict.addProperty("message", "Invalid coupon code");
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("code").getAsString().equals(query.get("coupon"))) {
                boolean expired = LocalDate.parse(coupon.get("expires").getAsString()).isBefore(LocalDate.now());
                verdict.addProperty("applied", !expired);
                verdict.addProperty("percent", coupon.get("percent").getAsInt());
                verdict.addProperty("message", expired ? "This coupon has expired"
                        : "Coupon applied: " + coupon.get("percent").getAsInt() + "% off");
            }
        }
        return verdict;
    }

    // POST purchase (userId, itemId, transactionId, ...): records the request, paid when it has a transaction id.
    private synchronized JsonElement purchase(Map<String, String> query) {
        JsonObject purchase = new JsonObject();
        query.forEach(purchase::addProperty);
        purchase.addProperty("paid", !query.getOrDefault("transactionId", "").isEmpty());
        purchases().add(purchase);
        return purchase;
    }

    // The purchase requests recorded so far.
    public synchronized JsonArray purchases() {
        if (!data.has("purchases")) {
            data.add("purchases", new JsonArray());
        }
        return data.getAsJsonArray("purchases");
    }

    // GET rows?list=L[&start=S]: every row of the list L, or its page of 15 rows from offset S.
    private JsonElement rows(Map<String, String> query) {
        JsonArray rows = data.getAsJsonObject("rows").getAsJsonArray(query.get("list"));
        if (!query.containsKey("start")) {
            return rows;
        }
        JsonArray page = new JsonArray();
        for (int i = Integer.parseInt(query.get("start")); i < rows.size() && page.size() < 15; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    // GET sub-categories?category=C: the sub-categories of category C, or of every category (each once) without C.
    private JsonElement subCategories(Map<String, String> query) {
        JsonArray types = new JsonArray();
        for (JsonElement category : select("course_categories", "exam_category", query.get("category"))) {
            for (JsonElement type : category.getAsJsonObject().getAsJsonArray("sub_categories")) {
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    // GET free-class-exams: each exam of the free classes with its category and its number of videos.
    private JsonElement freeClassExams(Map<String, String> query) {
        JsonArray exams = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("free_class_exams")) {
            JsonObject exam = element.getAsJsonObject().deepCopy();
            exam.addProperty("totalvideos", String.valueOf(exam.remove("videos").getAsJsonArray().size()));
            exams.add(exam);
        }
        return exams;
    }

    // The items of a list in the data whose field holds the value; all of them for a null value.
    private JsonArray select(String list, String field, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (value == null || value.equals(item.getAsJsonObject().get(field).getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    // POST doubt-comments/add (doubtId, comment, userId, userName, image): the reply stored, its image (Base64 or a
    // data URL) served under images/.
    private synchronized JsonElement addDoubtComment(Map<String, String> form) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c" + System.nanoTime());
        comment.addProperty("doubt_id", form.get("doubtId"));
        comment.addProperty("user_id", form.get("userId"));
        comment.addProperty("user_name", form.get("userName"));
        comment.addProperty("datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        comment.addProperty("comment", form.get("comment"));
        comment.addProperty("image", form.getOrDefault("image", "").isEmpty() ? "" : image(form.get("image")));
        doubtComments().add(comment);
        return comment;
    }

    // POST doubt-comments/delete (commentId): whether the reply was there to delete.
    private synchronized JsonElement deleteDoubtComment(Map<String, String> form) {
        JsonArray found = select("doubt_comments", "id", form.get("commentId"));
        return new JsonPrimitive(found.size() > 0 && doubtComments().remove(found.get(0)));
    }

    // Stores a picture sent as Base64 or a data URL; answers its address.
    private synchronized String image(String base64) {
        images.add(Base64.getDecoder().decode(base64.substring(base64.indexOf(',') + 1)));
        return "http://localhost:" + server.getAddress().getPort() + "/images/" + (images.size() - 1);
    }

    // The replies to doubts and the pictures received so far.
    public synchronized JsonArray doubtComments() {
        return data.getAsJsonArray("doubt_comments");
    }

    public synchronized List<byte[]> images() {
        return images;
    }

    // The signed-in user; a new name (not blank), a new password (given the current one).
    private synchronized JsonObject user(Map<String, String> query) {
        return select("users", "id", query.get("userid")).get(0).getAsJsonObject();
    }

    private synchronized JsonElement updateName(Map<String, String> form) {
        if (form.getOrDefault("name", "").isBlank()) {
            throw new Refused("Name cannot be empty");
        }
        user(form).addProperty("name", form.get("name").trim());
        return user(form);
    }

    private synchronized JsonElement updatePassword(Map<String, String> form) {
        if (!user(form).get("password").getAsString().equals(form.get("currentPassword"))) {
            throw new Refused("Current password is incorrect");
        }
        user(form).addProperty("password", form.get("newPassword"));
        return user(form);
    }

    // GET notifications?since=D: the notifications (oldest first), and in the answer's field "unread" how many are
    // later than D.
    private JsonElement notifications(Map<String, String> query) {
        JsonArray notifications = data.getAsJsonArray("notifications");
        query.put("unread", String.valueOf(notifications.asList().stream().filter(notification -> notification
                .getAsJsonObject().get("date").getAsString().compareTo(query.getOrDefault("since", "")) > 0).count()));
        return notifications;
    }

    // GET teacher?teacherId=T: the teacher with all their courses; refused for a teacher the data does not hold.
    private JsonElement teacher(Map<String, String> query) {
        JsonArray teacher = select("teachers", "id", query.getOrDefault("teacherId", ""));
        if (teacher.isEmpty()) {
            throw new Refused("No such teacher");
        }
        return teacher;
    }

    // GET teacher-courses?teacherId=T: the paid courses of teacher T; with &query=Q, those of T's courses whose names
    // hold Q (in any case).
    private JsonElement teacherCourses(Map<String, String> query) {
        JsonArray courses = new JsonArray();
        for (JsonElement teacher : select("teachers", "id", query.getOrDefault("teacherId", ""))) {
            for (JsonElement course : teacher.getAsJsonObject().getAsJsonArray("courses")) {
                JsonObject fields = course.getAsJsonObject();
                if (query.containsKey("query") ? fields.get("courseName").getAsString().toLowerCase()
                        .contains(query.get("query").toLowerCase()) : fields.get("paid").getAsBoolean()) {
                    courses.add(course);
                }
            }
        }
        return courses;
    }

    // GET pincode?pincode=P&source=S: whether the data serves P for S (course or store).
    private JsonElement pincode(Map<String, String> query) {
        for (JsonElement element : select("pincodes", "pincode", query.get("pincode"))) {
            if (element.getAsJsonObject().getAsJsonArray("sources").contains(new JsonPrimitive(query.get("source")))) {
                return new JsonPrimitive("Delivery available to " + query.get("pincode") + " ("
                        + element.getAsJsonObject().get("city").getAsString() + ")");
            }
        }
        return new JsonPrimitive("No delivery to " + query.get("pincode") + " yet");
    }

    // POST course-request (courseId, message) stores the user's request about a course; GET course-request?courseId=C
    // tells the one stored.
    private synchronized JsonElement courseRequest(Map<String, String> query) {
        String key = query.get("userid") + "/" + query.get("courseId");
        if (query.containsKey("message")) {
            courseRequests().addProperty(key, query.get("message"));
            return new JsonPrimitive("Request sent");
        }
        return new JsonPrimitive(courseRequests().has(key) ? "Your request: " + courseRequests().get(key).getAsString()
                : "No request for this course yet");
    }

    public synchronized JsonObject courseRequests() {
        if (!data.has("course_requests")) {
            data.add("course_requests", new JsonObject());
        }
        return data.getAsJsonObject("course_requests");
    }

    // A request turned down: answered with its reason as the message and no data.
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        answer(exchange, endpoint, -1);
    }

    // An answer that is a page of a list of the given total size (-1: not a page).
    private void answer(HttpExchange exchange, Endpoint endpoint, int total) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        JsonObject body = new JsonObject();
        int status = knows(exchange.getRequestHeaders().getFirst("userid")) ? 200 : 401;
        body.addProperty("status", status);
        body.addProperty("message", status == 200 ? "Success" : "Unknown user");
        if (status == 200) {
            Map<String, String> query = query(exchange);
            try {
                body.add("data", endpoint.answer(query));
            } catch (Refused refused) {
                body.addProperty("message", refused.getMessage());
            }
            if (query.containsKey("unread")) {
                body.addProperty("unread", query.get("unread"));
            }
            if (total >= 0) {
                body.addProperty("total", total);
            }
        }
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private boolean knows(String userId) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(userId) && !user.getAsJsonObject().has("disabled")) {
                return true;
            }
        }
        return false;
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (file.startsWith(files) && Files.isRegularFile(file)) {
            send(exchange, 200, "application/pdf", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    // The URL's query, a form's fields and the user (header "userid").
    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        query.put("userid", exchange.getRequestHeaders().getFirst("userid"));
        String raw = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((raw == null ? "" : raw) + "&" + form).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
