package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/**
 * The server stand-in's part for business side: assistant sign-up, business home, business and ad tasks, orders
 * and commission, contracts. A user's firm is kept in the user record under "company".
 */
class BusinessApi {
    static final String[] DOCUMENTS = {"busi_licence", "corporation_certificate", "organization_certificate",
            "tax_registration_certificate", "production_license", "enterprise_office_picture"};
    /** Uploaded images; an image's id is its place in this list plus one. */
    static final List<byte[]> images = new ArrayList<>();

    static void register() {
        StandInServer.on("getSaveUserInfo", request -> withCompany(request, company -> ok("", company)));
        StandInServer.on("saveUserInfo", request -> withCompany(request, company -> {
            for (String key : new String[]{"name", "linkman", "boss_name", "website", "addr", "busi_logo"}) {
                if (request.fields.containsKey(key)) {
                    company.put(key, request.get(key));
                }
            }
            if (!request.get("busi_logo").isEmpty()) {
                company.put("logo_path", "img/" + request.get("busi_logo") + ".jpg");
            }
            return ok("保存成功", null);
        }));
        StandInServer.on("reportResImg", request -> {
            if (AccountApi.user(request) == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> ids = new ArrayList<>();
            for (byte[] image : request.files.values()) {
                images.add(image);
                Map<String, Object> id = new LinkedHashMap<>();
                id.put("id", images.size());
                ids.add(id);
            }
            return ids.isEmpty() ? fail("请选择图片") : ok("上传成功", ids);
        });
        StandInServer.on("addUserCertification", request -> withCompany(request, company -> {
            for (String key : DOCUMENTS) {
                if (!request.get(key).isEmpty()) {
                    List<Map<String, Object>> pictures = new ArrayList<>();
                    for (String id : request.get(key).split(",")) {
                        Map<String, Object> picture = new LinkedHashMap<>();
                        picture.put("id", id);
                        picture.put("path", "img/" + id + ".jpg");
                        pictures.add(picture);
                    }
                    company.put(key, pictures);
                    company.put(key + "_status", 0);
                }
            }
            return ok("上传成功，等待审核", null);
        }));
    }

    interface CompanyEndpoint {
        Object handle(Map<String, Object> company) throws Exception;
    }

    /** Answers for the logged-in user's firm, made empty on first use. */
    @SuppressWarnings("unchecked")
    static Object withCompany(StandInServer.Request request, CompanyEndpoint endpoint) throws Exception {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> company = (Map<String, Object>) user.get("company");
        if (company == null) {
            company = new LinkedHashMap<>();
            company.put("id", user.get("user_id"));
            for (String key : new String[]{"name", "linkman", "boss_name", "website", "addr", "busi_logo", "logo_path"}) {
                company.put(key, "");
            }
            for (String key : DOCUMENTS) {
                company.put(key, new ArrayList<>());
                company.put(key + "_status", 0);
            }
            user.put("company", company);
        }
        return endpoint.handle(company);
    }
}
