// Stands in for the backend's template library (the Materials tab), kept in memory:
//   GET /v2/templates/categories?page=&lang=        categories, 10 a page: {total, result:[{id, attribute}]}
//   GET /v2/templates/groups?category_ids=1,2&lang= each category with its templates:
//                                                   [{category_id, category_name, content:[template]}]
//   GET /v2/templates?page=&category_ids=&lang=     one category's templates, 30 a page: {total, result}
//   GET /v2/templates/files/<name>                  a template's thumbnail or zip as stored
// Names are kept per language code; an unknown language falls back to "en".
// It starts with the catalogue in templates.json (read from the project root): each template's thumbnail and
// zip (template.json with its layers, background.png and image.png, which the image layer names) are drawn
// here in its colours.
package stubserver;

import com.google.gson.JsonArray;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TemplateArea extends Area {
    static final int CATEGORY_PAGE = 10;
    static final int TEMPLATE_PAGE = 30;
    /** TemplateBean.is_free: 20 marks a paid template. */
    public static final int FREE = 10, PAID = 20;
    /** ServerType: an editable template and a fixed picture. */
    public static final int FREE_TEMPLATE = 3, FIX_TEMPLATE = 4;

    public static final class Category {
        public final int id;
        public final Map<String, String> names;

        Category(int id, Map<String, String> names) {
            this.id = id;
            this.names = names;
        }
    }

    public static final class Template {
        public final int id;
        public final int categoryId;
        public final int isFree;
        public final int type;

        Template(int id, int categoryId, int isFree, int type) {
            this.id = id;
            this.categoryId = categoryId;
            this.isFree = isFree;
            this.type = type;
        }
    }

    public final List<Category> categories = new CopyOnWriteArrayList<>();
    public final List<Template> templates = new CopyOnWriteArrayList<>();
    /** File bytes by name under /v2/templates/files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1;

    /** templates.json: categories, each with its names and templates. */
    static final class Catalogue {
        static final class Entry {
            Map<String, String> names;
            List<Item> templates;
        }

        static final class Item {
            boolean paid;
            String background, image;
            JsonArray layers;
        }

        List<Entry> categories;
    }

    public TemplateArea() {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/stubserver/templates.json"))) {
            for (Catalogue.Entry c : Call.GSON.fromJson(in, Catalogue.class).categories) {
                int category = addCategory(c.names);
                for (Catalogue.Item t : c.templates) {
                    addTemplate(category, t.paid ? PAID : FREE, FREE_TEMPLATE, png(180, 320, t.background), zip(t));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A template zip as the editor reads it: template.json and its pictures at the top. */
    private static byte[] zip(Catalogue.Item t) throws IOException {
        String json = Call.GSON.toJson(Map.of("version", "1", "background", "background.png", "layers", t.layers));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("template.json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("background.png"));
            zip.write(png(540, 960, t.background));
            zip.putNextEntry(new ZipEntry("image.png"));
            zip.write(png(200, 200, t.image));
        }
        return bytes.toByteArray();
    }

    /** A [w] x [h] PNG of one colour (hex RGB). */
    private static byte[] png(int w, int h, String rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Integer.parseInt(rgb, 16));
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Adds a category named [names] (language code to name); answers its id. */
    public synchronized int addCategory(Map<String, String> names) {
        int id = nextId++;
        categories.add(new Category(id, names));
        return id;
    }

    /** Adds a template to [categoryId] with its thumbnail and zip (either may be null); answers its id. */
    public synchronized int addTemplate(int categoryId, int isFree, int type, byte[] thumbnail, byte[] zip) {
        int id = nextId++;
        templates.add(new Template(id, categoryId, isFree, type));
        if (thumbnail != null) files.put(id + ".png", thumbnail);
        if (zip != null) files.put(id + ".zip", zip);
        return id;
    }

    @Override
    String prefix() {
        return "/v2/templates";
    }

    @Override
    void serve(Call call) throws IOException {
        String rest = call.rest(prefix());
        if (!call.method.equals("GET")) {
            call.notFound();
        } else if (rest.equals("categories")) {
            categories(call);
        } else if (rest.equals("groups")) {
            groups(call);
        } else if (rest.isEmpty()) {
            page(call);
        } else if (rest.startsWith("files/") && files.containsKey(rest.substring(6))) {
            byte[] bytes = files.get(rest.substring(6));
            call.exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = call.exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            call.notFound();
        }
    }

    private static int pageOf(Call call) {
        return Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
    }

    private static String name(Category c, String lang) {
        return c.names.getOrDefault(lang, c.names.getOrDefault("en", ""));
    }

    private void categories(Call call) throws IOException {
        int page = pageOf(call);
        String lang = call.params.get("lang");
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = (page - 1) * CATEGORY_PAGE; i < Math.min(categories.size(), page * CATEGORY_PAGE); i++) {
            Category c = categories.get(i);
            result.add(Map.of("id", c.id, "attribute", name(c, lang)));
        }
        call.reply(200, "ok", Map.of("total", categories.size(), "result", result));
    }

    private void groups(Call call) throws IOException {
        String lang = call.params.get("lang");
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String raw : call.params.getOrDefault("category_ids", "").split(",")) {
            for (Category c : categories) {
                if (!String.valueOf(c.id).equals(raw.trim())) continue;
                List<Map<String, Object>> content = new ArrayList<>();
                for (Template t : templates) if (t.categoryId == c.id) content.add(json(call, t, lang));
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("category_id", String.valueOf(c.id));
                group.put("category_name", name(c, lang));
                group.put("content", content);
                groups.add(group);
            }
        }
        call.reply(200, "ok", groups);
    }

    private void page(Call call) throws IOException {
        int page = pageOf(call);
        String category = call.params.get("category_ids");
        List<Template> all = new ArrayList<>();
        for (Template t : templates) if (String.valueOf(t.categoryId).equals(category)) all.add(t);
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = (page - 1) * TEMPLATE_PAGE; i < Math.min(all.size(), page * TEMPLATE_PAGE); i++) {
            result.add(json(call, all.get(i), call.params.get("lang")));
        }
        call.reply(200, "ok", Map.of("total", all.size(), "result", result));
    }

    /** A TemplateBean: the URLs point at this server's files/ path. */
    private Map<String, Object> json(Call call, Template t, String lang) {
        String base = "http://" + call.header("Host") + prefix() + "/files/";
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", t.id);
        item.put("thumbnail", base + t.id + ".png");
        item.put("thumbnail_zip", base + t.id + ".png");
        item.put("template", files.containsKey(t.id + ".zip") ? base + t.id + ".zip" : "");
        item.put("is_free", t.isFree);
        item.put("type", t.type);
        item.put("names", List.of(Map.of("name", "template " + t.id, "language", lang == null ? "en" : lang)));
        item.put("category_ids", String.valueOf(t.categoryId));
        return item;
    }
}
