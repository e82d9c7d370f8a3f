{
  "hot": [{"areaid": "110100", "areaname": "北京"}],
  "B": [{"areaid": "110100", "areaname": "北京"}],
  "G": [{"areaid": "440100", "areaname": "广州"}],
  "S": [{"areaid": "310100", "areaname": "上海"}, {"areaid": "440300", "areaname": "深圳"}]
}
