package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/**
 * The server stand-in's part for contract photos of an order: each side keeps the ids of the images it uploaded
 * (reportResImg) in the order record, the channel user under "channel_contract_images", the task's firm under
 * "company_contract_images".
 */
public class BusinessContractApi {

    static void register() {
        StandInServer.on("contractsPicture", request -> withImages(request, images -> ok("", pictures(images))));
        StandInServer.on("contract", request -> withImages(request, images -> {
            for (String id : request.get("file_ids").split(",")) {
                images.add(Integer.valueOf(id));
            }
            return ok("上传成功", null);
        }));
        StandInServer.on("removeContract", request -> withImages(request, images -> {
            for (String id : request.get("file_ids").split(",")) {
                images.remove(Integer.valueOf(id));
            }
            return ok("删除成功", null);
        }));
    }

    /** The contract images as the app reads them: {id, url} each. */
    static List<Map<String, Object>> pictures(List<Integer> images) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : images) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("id", id);
            picture.put("url", ProjectApi.imageUrl(id));
            list.add(picture);
        }
        return list;
    }

    interface ImagesEndpoint {
        Object handle(List<Integer> images) throws Exception;
    }

    /** Answers with the contract image ids that the logged-in user's side keeps on the order named by id. */
    static Object withImages(StandInServer.Request request, ImagesEndpoint endpoint) throws Exception {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> own = ProjectApi.order(user, request.get("id"));
        if (own != null) {
            return endpoint.handle(images(own, "channel_contract_images"));
        }
        return BusinessOrderApi.withOrder(request, order -> endpoint.handle(images(order, "company_contract_images")));
    }

    @SuppressWarnings("unchecked")
    static List<Integer> images(Map<String, Object> order, String key) {
        if (!order.containsKey(key)) {
            order.put(key, new ArrayList<Integer>());
        }
        return (List<Integer>) order.get(key);
    }
}
