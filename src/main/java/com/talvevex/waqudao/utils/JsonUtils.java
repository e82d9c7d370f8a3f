/*
 * Loads region and trade tables from JSON assets and builds lists and nested maps from them. The
 * single instance is made by the first getInstance call. It keeps the raw text of each asset in a
 * field the first time a method needs it, so later calls parse the cached string again instead of
 * rereading the asset. Each builder walks object keys level by level into City, CityBean or
 * TradeBean values. On a JSONException a builder logs it and returns whatever it has collected so
 * far. getStringfromStream does the byte reading for all three asset loaders.
 */
package com.talvevex.waqudao.utils;

import android.content.Context;

import com.talvevex.waqudao.bean.City;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.bean.TradeBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
{

    /**
     * This is the Context from the first getInstance call, and it opens every asset.
     */
    private Context mContext;
    /**
     * Holds the cached text of city.js, filled on the first getListCity call.
     */
    private String mJson;
    /**
     * Holds the cached text of area.js, shared by getPcMap, getAllpcMap, getPccMap and
     * getAllPccMap.
     */
    private String areaJson;
    /**
     * Holds the cached text of trade.js, filled on the first getTradeMap call.
     */
    private String tradeJson;

    private static JsonUtils instance;

    private JsonUtils(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances. Any Context passed
     * after the first call is ignored.
     */
    synchronized public static JsonUtils getInstance(Context context) {
        if(instance == null)
            instance = new JsonUtils(context);
        return instance;
    }

    /**
     * 读取assets中的省市区json
     */
    private String readAeraJson(Context context)
    {
        // If opening area.js throws, json stays null. The caller's cache field then stays null, so
        // the next call tries the asset again.
        InputStream is = null;
        String json = null;
        try
        {
            is = context.getAssets().open("area.js");
            json = this.getStringfromStream(is);
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (is != null)
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return json;
    }

    /**
     * 读取assets中的trade json
     */
    private String readTradeJson(Context context)
    {
        InputStream is = null;
        String json = null;
        try
        {
            is = context.getAssets().open("trade.js", Context.MODE_PRIVATE);
            json = this.getStringfromStream(is);
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (is != null)
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return json;
    }

    /**
     * 读取assets中的city json(列表)
     */
    public String readCityJson(Context context)
    {
        InputStream is = null;
        String json = null;
        try
        {
            is = context.getAssets().open("city.js", Context.MODE_PRIVATE);
            json = this.getStringfromStream(is);
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (is != null)
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return json;
    }

    /**
     * Flattens city.js into one list. Each top-level key except hot holds an array of objects with
     * areaid and areaname. Each object becomes a City tagged with that key.
     */
    public List<City> getListCity()
    {
        if (mJson == null)
        {
            mJson = readCityJson(mContext);
        }
        List<City> list = new ArrayList<City>();
        try
        {
            JSONObject jsonObject = new JSONObject(mJson);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                // The hot group is skipped, so a city listed only there never reaches the list.
                if (!key.equals("hot"))
                {
                    JSONArray pobj = jsonObject.getJSONArray(key);
                    for (int i = 0; i < pobj.length(); i++)
                    {
                        String areaid = pobj.getJSONObject(i).getString("areaid");
                        String areaname = pobj.getJSONObject(i).getString("areaname");

                        City city = new City(areaid, areaname, key);
                        // Skips a city that list.contains already finds, so a city that appears
                        // under several keys is kept once. contains is a linear scan, so building
                        // the list grows quadratically with the number of cities.
                        if (!list.contains(city))
                            list.add(city);
                    }
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps each province in area.js to its list of cities, ignoring counties. Provinces and cities
     * whose names contain 全 are left out.
     */
    public Map<CityBean, List<CityBean>> getPcMap()
    {
        if (areaJson == null)
        {
            areaJson = readAeraJson(mContext);
        }
        Map<CityBean, List<CityBean>> pcMap = new HashMap<CityBean, List<CityBean>>();
        try
        {
            JSONObject jsonObject = new JSONObject(areaJson);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                CityBean province = new CityBean();
                JSONObject pobj = jsonObject.getJSONObject(key);
                province.id = pobj.getString("id");
                province.name = pobj.getString("name");
                // Skipping a province here also drops all of its cities.
                if (province.name.contains("全"))
                {
                    continue;
                }
                List<CityBean> cityList = new ArrayList<CityBean>();
                // A province without a city object still gets an entry, with an empty list.
                if (pobj.has("city"))
                {
                    JSONObject cobj = pobj.getJSONObject("city");
                    Iterator<String> cityKeys = cobj.keys();
                    while (cityKeys.hasNext())
                    {
                        CityBean city = new CityBean();
                        // This reuses key for the city key; the outer loop assigns keys.next() to
                        // it again before the next use.
                        key = cityKeys.next();
                        JSONObject realCobj = cobj.getJSONObject(key);
                        city.id = realCobj.getString("id");
                        city.name = realCobj.getString("name");
                        if (city.name.contains("全"))
                        {
                            continue;
                        }
                        cityList.add(city);
                    }
                }
                // The result is a HashMap, so iterating it does not follow the file's order; the
                // sort method can order a city list by id.
                pcMap.put(province, cityList);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return pcMap;
    }

    /**
     * Builds the same province to city map as getPcMap, but keeps every entry, including names
     * that contain 全.
     */
    public Map<CityBean, List<CityBean>> getAllpcMap()
    {
        if (areaJson == null)
        {
            areaJson = readAeraJson(mContext);
        }
        Map<CityBean, List<CityBean>> pcMap = new HashMap<CityBean, List<CityBean>>();
        try
        {
            JSONObject jsonObject = new JSONObject(areaJson);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                CityBean province = new CityBean();
                JSONObject pobj = jsonObject.getJSONObject(key);
                province.id = pobj.getString("id");
                province.name = pobj.getString("name");
                List<CityBean> cityList = new ArrayList<CityBean>();
                // The province named 全国 is added to its own city list first. For example, its list
                // begins with itself and then holds any cities listed under it.
                if (province.name.equals("全国"))
                {
                    cityList.add(province);
                }
                if (pobj.has("city"))
                {
                    JSONObject cobj = pobj.getJSONObject("city");
                    Iterator<String> cityKeys = cobj.keys();
                    while (cityKeys.hasNext())
                    {
                        CityBean city = new CityBean();
                        key = cityKeys.next();
                        JSONObject realCobj = cobj.getJSONObject(key);
                        city.id = realCobj.getString("id");
                        city.name = realCobj.getString("name");
                        cityList.add(city);
                    }
                }
                pcMap.put(province, cityList);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return pcMap;
    }

    /**
     * 省市区三级联动
     */
    public Map<CityBean, Map<CityBean, List<CityBean>>> getPccMap()
    {
        if (areaJson == null)
        {
            areaJson = readAeraJson(mContext);
        }
        Map<CityBean, Map<CityBean, List<CityBean>>> pccMap = new HashMap<CityBean, Map<CityBean, List<CityBean>>>();
        try
        {
            JSONObject jsonObject = new JSONObject(areaJson);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                CityBean province = new CityBean();
                JSONObject pobj = jsonObject.getJSONObject(key);
                province.id = pobj.getString("id");
                province.name = pobj.getString("name");
                if (province.name.contains("全"))
                {
                    continue;
                }
                List<CityBean> cityList = new ArrayList<CityBean>();
                Map<CityBean, List<CityBean>> cityMap = new HashMap<CityBean, List<CityBean>>();
                if (pobj.has("city"))
                {
                    JSONObject cobj = pobj.getJSONObject("city");
                    Iterator<String> cityKeys = cobj.keys();
                    while (cityKeys.hasNext())
                    {
                        CityBean city = new CityBean();
                        key = cityKeys.next();
                        JSONObject realCobj = cobj.getJSONObject(key);
                        city.id = realCobj.getString("id");
                        city.name = realCobj.getString("name");
                        if (city.name.contains("全"))
                        {
                            // This continue also skips the county scan, so a filtered city has no
                            // entry in cityMap.
                            continue;
                        } else
                        {
                            cityList.add(city);
                        }

                        List<CityBean> countyList = new ArrayList<>();
                        // A city without a county object maps to an empty county list.
                        if (realCobj.has("county"))
                        {
                            JSONObject countyObj = realCobj.getJSONObject("county");
                            Iterator<String> countyKeys = countyObj.keys();
                            while (countyKeys.hasNext())
                            {
                                String countyKey = countyKeys.next();
                                JSONObject realCountyObj = countyObj.getJSONObject(countyKey);
                                CityBean county = new CityBean();
                                county.id = realCountyObj.getString("id");
                                county.name = realCountyObj.getString("name");
                                if (county.name.contains("全"))
                                {
                                    continue;
                                } else
                                {
                                    countyList.add(county);
                                }
                            }
                        }
                        cityMap.put(city, countyList);
                    }
                }
                // A province with no city object maps to an empty city map.
                pccMap.put(province, cityMap);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return pccMap;
    }

    /**
     * 省市区三级联动(包含名称带"全"的项)
     */
    public Map<CityBean, Map<CityBean, List<CityBean>>> getAllPccMap()
    {
        if (areaJson == null)
        {
            areaJson = readAeraJson(mContext);
        }
        Map<CityBean, Map<CityBean, List<CityBean>>> pccMap = new HashMap<CityBean, Map<CityBean, List<CityBean>>>();
        Map<CityBean, List<CityBean>> pcMap = new HashMap<CityBean, List<CityBean>>();
        List<CityBean> provinceList = new ArrayList<CityBean>();
        try
        {
            JSONObject jsonObject = new JSONObject(areaJson);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                CityBean province = new CityBean();
                JSONObject pobj = jsonObject.getJSONObject(key);
                province.id = pobj.getString("id");
                province.name = pobj.getString("name");
                // All provinces are kept here, including those whose names contain 全.
                provinceList.add(province);
                List<CityBean> cityList = new ArrayList<CityBean>();
                Map<CityBean, List<CityBean>> cityMap = new HashMap<CityBean, List<CityBean>>();
                if (pobj.has("city"))
                {
                    JSONObject cobj = pobj.getJSONObject("city");
                    Iterator<String> cityKeys = cobj.keys();
                    while (cityKeys.hasNext())
                    {
                        CityBean city = new CityBean();
                        key = cityKeys.next();
                        JSONObject realCobj = cobj.getJSONObject(key);
                        city.id = realCobj.getString("id");
                        city.name = realCobj.getString("name");
                        cityList.add(city);
                        List<CityBean> countyList = new ArrayList<>();
                        if (realCobj.has("county"))
                        {
                            JSONObject countyObj = realCobj.getJSONObject("county");
                            Iterator<String> countyKeys = countyObj.keys();
                            while (countyKeys.hasNext())
                            {
                                String countyKey = countyKeys.next();
                                JSONObject realCountyObj = countyObj.getJSONObject(countyKey);
                                CityBean county = new CityBean();
                                county.id = realCountyObj.getString("id");
                                county.name = realCountyObj.getString("name");
                                countyList.add(county);
                            }
                        }
                        // Each city maps to its counties, or to an empty list when it has no
                        // county object.
                        cityMap.put(city, countyList);
                    }
                }
                pccMap.put(province, cityMap);
                pcMap.put(province, cityList);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        return pccMap;
    }

    /**
     * Reads trade.js. Its top-level data object holds categories keyed by id, each with an
     * optional childs object of subcategories. The result maps each category to its list of
     * subcategories.
     */
    public Map<TradeBean, List<TradeBean>> getTradeMap()
    {
        if (tradeJson == null)
        {
            tradeJson = readTradeJson(mContext);
        }
        Map<TradeBean, List<TradeBean>> map = new HashMap<TradeBean, List<TradeBean>>();
        try
        {
            JSONObject jsonObject = new JSONObject(tradeJson);
            // If data is missing, getJSONObject throws a JSONException, and the method returns the
            // empty map.
            JSONObject data = jsonObject.getJSONObject("data");
            Iterator<String> keys = data.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                JSONObject trade = data.getJSONObject(key);
                TradeBean bean1 = new TradeBean();
                bean1.id = trade.getString("id");
                bean1.name = trade.getString("name");
                List<TradeBean> list = new ArrayList<TradeBean>();
                // A category without childs maps to an empty list.
                if (trade.has("childs"))
                {
                    JSONObject childsObj = trade.getJSONObject("childs");
                    Iterator<String> childKeys = childsObj.keys();
                    while (childKeys.hasNext())
                    {
                        TradeBean bean2 = new TradeBean();
                        key = childKeys.next();
                        JSONObject childObj2 = childsObj.getJSONObject(key);
                        bean2.id = childObj2.getString("id");
                        bean2.name = childObj2.getString("name");
                        list.add(bean2);
                    }
                }
                map.put(bean1, list);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 按照id 从小到大将集合排序
     */
    public List<CityBean> sort(List<CityBean> data)
    {
        Collections.sort(data, new Comparator<CityBean>()
        {
            @Override
            public int compare(CityBean lhs, CityBean rhs)
            {
                // Integer.valueOf throws NumberFormatException for an id that is not a whole
                // number. Nothing here catches it, so the exception reaches the caller.
                return Integer.valueOf(lhs.id) > Integer.valueOf(rhs.id) ? 1 : Integer.valueOf(lhs.id).equals(Integer.valueOf(rhs.id)) ? 0 : -1;
            }
        });
        return data;
    }

    /**
     * 将流中的数据转换为字符窜
     *
     * @param in 数据源
     * @return 转换后的String
     */
    public String getStringfromStream(InputStream in)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len = -1;
        try
        {
            // read returns -1 only at the end of the stream. Each pass writes just the len bytes
            // that were actually read.
            while ((len = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, len);
            }
        } catch (IOException e)
        {
            // A read error is only logged, so the caller gets the text from the bytes read before
            // the error.
            e.printStackTrace();
        }
        try
        {
            // This closes the caller's stream too, so it cannot be read again after this returns.
            in.close();
            out.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        // toString still works after close, because closing a ByteArrayOutputStream has no effect
        // on its buffer.
        return out.toString();
    }
}
