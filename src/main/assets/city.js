{
  "hot": [{"areaid": "110100", "areaname": "北京"}],
  "B": [{"areaid": "110100", "areaname": "北京"}],
  "C": [{"areaid": "510100", "areaname": "成都"}, {"areaid": "430100", "areaname": "长沙"}],
  "D": [{"areaid": "441900", "areaname": "东莞"}],
  "F": [{"areaid": "440600", "areaname": "佛山"}],
  "G": [{"areaid": "440100", "areaname": "广州"}],
  "S": [{"areaid": "310100", "areaname": "上海"}, {"areaid": "440300", "areaname": "深圳"}]
}
